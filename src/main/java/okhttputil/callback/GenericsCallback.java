/*
 * Reads the body as a string and converts it to T with the given serializer. A String T is
 * returned unchanged.
 */
package okhttputil.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import okhttputil.serializator.IGenericsSerializator;

public abstract class GenericsCallback<T> extends RequestCallback<T> {

    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        String result = response.body().string();
        Object object = result;
        Type type = this.getClass().getGenericSuperclass();
        // T is read from the runtime class's direct superclass, so subclasses must name a concrete
        // class there, for example new JsonGenericsCallback<Foo>() {...}.
        Class<T> entityClass=(Class<T>)((ParameterizedType) type).getActualTypeArguments()[0];
        if (entityClass == String.class) {
            return (T) object;
        }
        object = mGenericsSerializator.transform(result, entityClass);
        return (T) object;
    }
}
