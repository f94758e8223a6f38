/*
 * Wraps a RechargeOrder so that its sixteen properties are served from the order held in __v_raw.
 * Each getter passes the raw value, the property name and the readonly and shallow flags to _tRG
 * and returns its result. Each setter first asks __v_canSet about that name and drops the write
 * when it says no. Otherwise the setter saves the old value, writes the new one into __v_raw, and
 * then passes the name with the old and new values to _tRS. Clones from __v_clone keep the same
 * raw order, so a write through one is visible through all of them.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass receives a copy of each raw field only to satisfy its constructor. A field added
 * to RechargeOrder needs both an argument here and an overriding accessor below; without the
 * override, reads and writes would use this object's own copy and bypass __v_raw.
 */
class RechargeOrderReactiveObject(
	__v_raw: RechargeOrder,
	__v_isReadonly: Boolean,
	__v_isShallow: Boolean,
	__v_skip: Boolean
) : RechargeOrder(__v_raw.id, __v_raw.createdAt, __v_raw.updatedAt, __v_raw.name, __v_raw.orderNo, __v_raw.userId, __v_raw.packageId, __v_raw.packageSnapshot, __v_raw.amount, __v_raw.status, __v_raw.paymentChannel, __v_raw.paymentTradeNo, __v_raw.paidAt, __v_raw.finishedAt, __v_raw.closedAt, __v_raw.remark), IUTSReactive<RechargeOrder> {
	/**
	 * Every accessor below reads and writes this object, so reassigning it points all sixteen
	 * properties at a different order.
	 */
	override var __v_raw: RechargeOrder = __v_raw
	override var __v_isReadonly: Boolean = __v_isReadonly
	override var __v_isShallow: Boolean = __v_isShallow
	override var __v_skip: Boolean = __v_skip
	/**
	 * Builds a new wrapper over the same __v_raw with the given flags, so the original and the
	 * clone share one order's state.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RechargeOrderReactiveObject {
		return RechargeOrderReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var id: String
		get() {
			// The raw value goes to _tRG together with the name and both flags, and its result is
			// returned as the property; every other getter repeats this with its own name.
			return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// A refused name makes the setter return silently, with no error and no change to
			// __v_raw.
			if (!__v_canSet("id")) {
				return
			}
			// The old value is read before the assignment so that _tRS gets both values; reading
			// it afterwards would pass the new value twice.
			val oldValue = __v_raw.id
			__v_raw.id = value;
			// _tRS runs only after __v_raw already holds the new value.
			_tRS(__v_raw, "id", oldValue, value)
		}
	override var createdAt: String?
		get() {
			return _tRG(__v_raw, "createdAt", __v_raw.createdAt, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("createdAt")) {
				return
			}
			val oldValue = __v_raw.createdAt
			__v_raw.createdAt = value;
			_tRS(__v_raw, "createdAt", oldValue, value)
		}
	override var updatedAt: String?
		get() {
			return _tRG(__v_raw, "updatedAt", __v_raw.updatedAt, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("updatedAt")) {
				return
			}
			val oldValue = __v_raw.updatedAt
			__v_raw.updatedAt = value;
			_tRS(__v_raw, "updatedAt", oldValue, value)
		}
	override var name: String?
		get() {
			return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("name")) {
				return
			}
			val oldValue = __v_raw.name
			__v_raw.name = value;
			_tRS(__v_raw, "name", oldValue, value)
		}
	override var orderNo: String?
		get() {
			return _tRG(__v_raw, "orderNo", __v_raw.orderNo, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("orderNo")) {
				return
			}
			val oldValue = __v_raw.orderNo
			__v_raw.orderNo = value;
			_tRS(__v_raw, "orderNo", oldValue, value)
		}
	override var userId: String?
		get() {
			return _tRG(__v_raw, "userId", __v_raw.userId, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("userId")) {
				return
			}
			val oldValue = __v_raw.userId
			__v_raw.userId = value;
			_tRS(__v_raw, "userId", oldValue, value)
		}
	override var packageId: String?
		get() {
			return _tRG(__v_raw, "packageId", __v_raw.packageId, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("packageId")) {
				return
			}
			val oldValue = __v_raw.packageId
			__v_raw.packageId = value;
			_tRS(__v_raw, "packageId", oldValue, value)
		}
	override var packageSnapshot: String?
		get() {
			return _tRG(__v_raw, "packageSnapshot", __v_raw.packageSnapshot, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("packageSnapshot")) {
				return
			}
			val oldValue = __v_raw.packageSnapshot
			__v_raw.packageSnapshot = value;
			_tRS(__v_raw, "packageSnapshot", oldValue, value)
		}
	/**
	 * amount is the only Number property and is non-nullable, yet its setter follows the same
	 * check, capture, write and report order as the string fields.
	 */
	override var amount: Number
		get() {
			return _tRG(__v_raw, "amount", __v_raw.amount, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("amount")) {
				return
			}
			val oldValue = __v_raw.amount
			__v_raw.amount = value;
			_tRS(__v_raw, "amount", oldValue, value)
		}
	override var status: String?
		get() {
			return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("status")) {
				return
			}
			val oldValue = __v_raw.status
			__v_raw.status = value;
			_tRS(__v_raw, "status", oldValue, value)
		}
	override var paymentChannel: String?
		get() {
			return _tRG(__v_raw, "paymentChannel", __v_raw.paymentChannel, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("paymentChannel")) {
				return
			}
			val oldValue = __v_raw.paymentChannel
			__v_raw.paymentChannel = value;
			_tRS(__v_raw, "paymentChannel", oldValue, value)
		}
	override var paymentTradeNo: String?
		get() {
			return _tRG(__v_raw, "paymentTradeNo", __v_raw.paymentTradeNo, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("paymentTradeNo")) {
				return
			}
			val oldValue = __v_raw.paymentTradeNo
			__v_raw.paymentTradeNo = value;
			_tRS(__v_raw, "paymentTradeNo", oldValue, value)
		}
	override var paidAt: String?
		get() {
			return _tRG(__v_raw, "paidAt", __v_raw.paidAt, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("paidAt")) {
				return
			}
			val oldValue = __v_raw.paidAt
			__v_raw.paidAt = value;
			_tRS(__v_raw, "paidAt", oldValue, value)
		}
	override var finishedAt: String?
		get() {
			return _tRG(__v_raw, "finishedAt", __v_raw.finishedAt, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("finishedAt")) {
				return
			}
			val oldValue = __v_raw.finishedAt
			__v_raw.finishedAt = value;
			_tRS(__v_raw, "finishedAt", oldValue, value)
		}
	override var closedAt: String?
		get() {
			return _tRG(__v_raw, "closedAt", __v_raw.closedAt, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("closedAt")) {
				return
			}
			val oldValue = __v_raw.closedAt
			__v_raw.closedAt = value;
			_tRS(__v_raw, "closedAt", oldValue, value)
		}
	/**
	 * remark is the last of the sixteen overrides, and each override matches one argument passed
	 * to the RechargeOrder constructor above.
	 */
	override var remark: String?
		get() {
			return _tRG(__v_raw, "remark", __v_raw.remark, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("remark")) {
				return
			}
			val oldValue = __v_raw.remark
			__v_raw.remark = value;
			_tRS(__v_raw, "remark", oldValue, value)
		}
}
