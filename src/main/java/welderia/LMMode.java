package welderia;

import java.io.Serializable;

/**
 * Base of the models. Serializable, so that a model can ride in an Intent from one screen to the
 * next (LMFragmentActivity.startLMActivity(Class, Serializable) / getLMMode(Class)).
 */
public class LMMode implements Serializable {
    private static final long serialVersionUID = 1L;
}
