/*
 * Sets one named float uniform on a RuntimeShader, passing the value straight through.
 */
package graphics.shader;

import android.graphics.RuntimeShader;

public final class FloatUniforms {

  public static void setFloat(RuntimeShader runtimeShader, String name, float value) {
    runtimeShader.setFloatUniform(name, value);
  }
}
