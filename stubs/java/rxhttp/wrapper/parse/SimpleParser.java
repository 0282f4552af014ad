// Stand-in for RxHttp's parser (not served).
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Stand-in for RxHttp's parser (not served): an anonymous subclass carries the answer's type. */
public abstract class SimpleParser<T> {
  public Type getType() {
    return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
  }
}
