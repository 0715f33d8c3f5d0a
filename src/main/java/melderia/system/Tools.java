package melderia.system;

import java.util.regex.Pattern;

/**
 * Input checks of the login, register and reset-password screens.
 */
public class Tools {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PWD = Pattern.compile("^[\\x21-\\x7e]{6,16}$");

    /**
     * 11 digits starting with 1 and a second digit from 3 to 9 (a mainland mobile number).
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 6 to 16 visible ASCII characters, no spaces.
     */
    public static boolean isQualifiedPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
