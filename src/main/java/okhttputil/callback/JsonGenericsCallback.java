/*
 * Binds GenericsCallback to JsonGenericsSerializator, so subclasses only supply the type and
 * handlers.
 */
package okhttputil.callback;

import okhttputil.serializator.JsonGenericsSerializator;

public abstract class JsonGenericsCallback<T> extends GenericsCallback<T> {

    public JsonGenericsCallback() {
        super(new JsonGenericsSerializator());
    }

}
