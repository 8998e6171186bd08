package com.synedex.ecarnetwork.bean;

import java.io.Serializable;

/**
 * The envelope every server reply shares; reply beans extend it and add their own fields.
 * <p>
 * JSON shape: {@code {"state":1,"msg":"...","code":"...","status":0,"ts":1700000000000, ...entity fields}}.
 * <ul>
 * <li>Success rule (checked by {@link com.synedex.ecarnetwork.base.BaseSubscriber}): {@code state == 1}
 * ({@link #STATE_SUCCESS}); the reply goes to {@code onUserSuccess}.</li>
 * <li>{@code state == 2} ({@link #STATE_LOGIN_INVALID}): the login has expired; the view is asked to log in
 * again ({@code IInvalid.reLogin}) with {@code msg}.</li>
 * <li>Any other state is an error reply: {@code onUserError} gets a CommonException with code "1001",
 * {@code msg} (or {@code resultmsg} when msg is empty) and this reply as its resObj. Some screens read
 * {@code state == 3} there (timeout / notice dialog) and {@code code} (e.g. "2".."5" for reservation failures).</li>
 * <li>{@code status} is a business status that a few calls read on success (charging: 1..4).</li>
 * <li>{@code u}, {@code v}, {@code t} (user id, key, token) are stored when a successful reply carries u with v
 * and/or t (the login reply must carry all three; later requests send them back, see the app's MajorEx), and
 * {@code ts} (server time, ms) whenever it is above 0: see {@link com.synedex.ecarnetwork.db.SettingPreferences}.</li>
 * <li>{@code sign} is checked against {@code jsonStr} when ConstantsLib.VeriNgis is on (InvalidUtil).</li>
 * </ul>
 */
public class ResBase implements Serializable {

    public static final int STATE_SUCCESS = 1;
    public static final int STATE_LOGIN_INVALID = 2;

    public int state;
    public String msg;
    public String resultmsg;
    public String code;
    public String sign;
    public String totalCount;
    public String u;
    public String t;
    public String v;
    public long ts;
    public String jsonStr;
    public int status;
    public String prefix;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return state == STATE_SUCCESS;
    }

    @Override
    public String toString() {
        return "ResBase{state=" + state + ", msg='" + msg + "', code='" + code + "', status=" + status + '}';
    }
}
