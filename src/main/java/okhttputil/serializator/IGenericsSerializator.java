/*
 * Contract for turning a response string into an instance of a given class.
 */
package okhttputil.serializator;

public interface IGenericsSerializator {
    public <T> T transform(String response, Class<T> classOfT);
}
