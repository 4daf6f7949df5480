// Build step (build/prepare.sh): rewrites an AAR built on the support library to AndroidX with the
// jetifier (its classes, layouts and manifest), so that the app's AndroidX screens can host what it
// holds. Usage: java -cp "target/jetifier/*" build/Jetify.java <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        // the default AndroidX mapping, not reversed, on a library (not the support library itself),
        // falling back where a type is not in the mapping
        Processor processor = Processor.Companion.createProcessor(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
