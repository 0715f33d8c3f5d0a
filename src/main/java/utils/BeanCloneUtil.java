/*
 * Makes a deep copy of an object by writing it through Java serialization into a memory buffer and
 * reading it back. The source and every object reachable from it must be Serializable, or
 * writeObject throws. Every checked failure, including a failed close, comes back as a
 * RuntimeException. A null source comes back as null.
 */
package utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BeanCloneUtil {  
  
	public static <T> T cloneTo(T src) throws RuntimeException {
		ByteArrayOutputStream memoryBuffer = new ByteArrayOutputStream();
		ObjectOutputStream out = null;
		ObjectInputStream in = null;
		T dist = null;
		try {
			out = new ObjectOutputStream(memoryBuffer);
			out.writeObject(src);
			out.flush();
			in = new ObjectInputStream(new ByteArrayInputStream(
					memoryBuffer.toByteArray()));
			
			dist = (T) in.readObject();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}

			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
		}
		return dist;
	}  
  
  
}
