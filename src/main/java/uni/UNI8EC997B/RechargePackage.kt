/*
 * Recharge package record with required id, name, quota value, price and sort order; it can build
 * a reactive wrapper of itself.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class RechargePackage(
	@JsonNotNull
	open var id: String,
	open var createdAt: String? = null,
	open var updatedAt: String? = null,
	@JsonNotNull
	open var name: String,
	open var packageType: String? = null,
	@JsonNotNull
	open var quotaValue: Number,
	@JsonNotNull
	open var price: Number,
	open var originalPrice: Number? = null,
	open var description: String? = null,
	@JsonNotNull
	open var isRecommended: Boolean = false,
	@JsonNotNull
	open var isActive: Boolean = false,
	@JsonNotNull
	open var sortOrder: Number,
	open var tags: UTSArray<String>? = null
) : UTSReactiveObject() {
	/**
	 * Passes this package and the three flags to RechargePackageReactiveObject, building a new
	 * wrapper on every call.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return RechargePackageReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
