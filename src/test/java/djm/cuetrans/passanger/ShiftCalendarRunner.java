package djm.cuetrans.passanger;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads {@code sun.*} classes into its sandbox, so the month calendar of
 * ShiftReport (package sun.bob.mcalendarview) would come from outside and not fit the sandbox's
 * Android classes. This runner has the sandbox load that package too, in a sandbox of its own.
 */
public class ShiftCalendarRunner extends RobolectricTestRunner {

    public ShiftCalendarRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                return name.startsWith("sun.bob.") || super.shouldAcquire(name);
            }

            @Override
            public boolean equals(Object other) {
                return other != null && other.getClass() == getClass() && super.equals(other);
            }

            @Override
            public int hashCode() {
                return 31 * super.hashCode() + 1;
            }
        };
    }
}
