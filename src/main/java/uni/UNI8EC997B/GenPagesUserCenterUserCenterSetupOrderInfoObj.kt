/*
 * Builds a JSON object from a ParsedCreateOrderResult by copying the appid, partnerid, prepayid,
 * package, noncestr and sign strings as they are and turning the timestamp text into a number.
 */
package uni.UNI8EC997B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.parseInt

class GenPagesUserCenterUserCenterSetupOrderInfoObj : UTSJSONObject {
    constructor(result: ParsedCreateOrderResult) : super() {
        this.appid = result.appid;
        this.partnerid = result.partnerid;
        this.prepayid = result.prepayid;
        this.`package` = result.`package`;
        this.noncestr = result.noncestr;
        // A null timestamp is replaced by "0", so the field is 0 when the result has none; "12345"
        // becomes 12345.
        this.timestamp = parseInt(result.timestamp ?: "0");
        this.sign = result.sign;
    }
    var appid: String? = null;
    var partnerid: String? = null;
    var prepayid: String? = null;
    var `package`: String? = null;
    var noncestr: String? = null;
    var timestamp: Number = 0;
    var sign: String? = null;
}
