/*
 * Sets a named color uniform on a RuntimeShader from an int color.
 */
package graphics.shader;

import android.graphics.RuntimeShader;

public final class ColorUniforms {

  public static void setColor(RuntimeShader runtimeShader, String name, int color) {
    runtimeShader.setColorUniform(name, color);
  }
}
