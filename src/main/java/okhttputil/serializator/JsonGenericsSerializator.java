/*
 * Fulfils that contract with one Gson instance per serializer, parsing the response as JSON into
 * the requested class.
 */
package okhttputil.serializator;

import com.google.gson.Gson;

public class JsonGenericsSerializator implements IGenericsSerializator {
    Gson gson;
    public JsonGenericsSerializator(){
        gson = new Gson();
    }
    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        T bean = gson.fromJson(response, classOfT);
        return bean;
    }
}
