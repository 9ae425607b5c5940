import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build tool, run by scripts/prepare-android.sh: rewrites the support-library references of the
 * AARs given as pairs (in out ...) to AndroidX with Google's Jetifier, as the Android Gradle plugin
 * does for a project with android.enableJetifier. AARs already on AndroidX come out unchanged.
 */
public class Jetify {

    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        // copy the libraries that need no change too
        processor.transform2(files, true, false);
    }
}
