package tech.veldenix.projectx.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.FileReader;

import tech.veldenix.projectx.app.GlobalApplication;

/**
 * Pushes facts about the device to the CleverTap profile, each once per install: a preference
 * flag is set after the push so later launches skip it.
 */
public class PhoneInfoUtils {

    private static final String CPU_PATH = "/sys/devices/system/cpu/";

    public static void updateBatterOptimizationIgnoreInfo() {
        if (SharedPrefUtils.getBooleanFromSharedPref("USERPREF_BATTER_OPTIMIZATION_INFO_UPDATED", false)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Context context = GlobalApplication.getContextOfApplication();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        CleverTapUtils.pushProfile("batteryOptimizationIgnore", powerManager.isIgnoringBatteryOptimizations(context.getPackageName()));
        SharedPrefUtils.updateBooleanToSharedPref("USERPREF_BATTER_OPTIMIZATION_INFO_UPDATED", true);
    }

    /**
     * The present and possible strings are the kernel's CPU ranges, e.g. "0-7".
     */
    public static void updateNumCores() {
        if (SharedPrefUtils.getBooleanFromSharedPref("USERPREF_UPDATED_NUM_CORES_TO_SERVER", false)) {
            return;
        }
        CleverTapUtils.pushProfile("numCores", Runtime.getRuntime().availableProcessors(),
                "coresPresentString", readFirstLine(CPU_PATH + "present"),
                "coresPossibleString", readFirstLine(CPU_PATH + "possible"));
        SharedPrefUtils.updateBooleanToSharedPref("USERPREF_UPDATED_NUM_CORES_TO_SERVER", true);
    }

    /**
     * The first core's current, lowest and highest frequency in kHz.
     */
    public static void updateCPUFrequenecy() {
        if (SharedPrefUtils.getBooleanFromSharedPref("USERPREF_UPDATED_CPU_FREQUENCY_TO_SERVER", false)) {
            return;
        }
        CleverTapUtils.pushProfile("cpuFrequencyCurrent", readFirstLine(CPU_PATH + "cpu0/cpufreq/scaling_cur_freq"),
                "cpuFrequencyMin", readFirstLine(CPU_PATH + "cpu0/cpufreq/cpuinfo_min_freq"),
                "cpuFrequencyMax", readFirstLine(CPU_PATH + "cpu0/cpufreq/cpuinfo_max_freq"));
        SharedPrefUtils.updateBooleanToSharedPref("USERPREF_UPDATED_CPU_FREQUENCY_TO_SERVER", true);
    }

    /**
     * Returns "UNKNOWN" when the file cannot be read.
     */
    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "UNKNOWN" : line.trim();
        } catch (Exception e) {
            Crashlytics.logException(e);
            return "UNKNOWN";
        }
    }
}
