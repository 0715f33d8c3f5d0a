package model;

import java.util.List;

/**
 * A whole answer whose result is a list: {code, message, time, result:[T]}.
 */
public class Fathermode<T> {
    private String code;
    private String message;
    private String time;
    private List<T> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public List<T> getResult() {
        return result;
    }
}
