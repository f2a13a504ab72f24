package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tech.veldenix.projectx.app.GlobalApplication;

/**
 * A trace log written to a file per app launch in the "xlog" folder, when remote config's
 * REMOTECONFIG_ENABLE_XLOG is "true". Each line names the method that called publish, so an empty
 * message still records that the method ran. Logs of earlier launches are handed to Crashlytics
 * and deleted.
 */
public class XlogUtils {

    private static File logFile;

    private static File getLogFolder() {
        return new File(GlobalApplication.getContextOfApplication().getFilesDir(), "xlog");
    }

    public static synchronized void initXlogs() {
        if (!Boolean.parseBoolean(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_ENABLE_XLOG"))) {
            return;
        }
        File logFolder = getLogFolder();
        logFolder.mkdirs();
        logFile = new File(logFolder, System.currentTimeMillis() + ".log");
    }

    /**
     * Does nothing until initXlogs has opened a file for this launch.
     */
    public static synchronized void publish(String message) {
        if (logFile == null) {
            return;
        }
        // Index 0 of a new Throwable's trace is this method and 1 its caller.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + caller.getClassName() + "." + caller.getMethodName() + ": " + message + "\n");
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
    }

    public static synchronized void uploadPreviousLogsAndDelete() {
        File[] logs = getLogFolder().listFiles();
        if (logs == null) {
            return;
        }
        for (File log : logs) {
            if (log.equals(logFile)) {
                continue;
            }
            StringBuilder content = new StringBuilder(log.getName()).append("\n");
            try (BufferedReader reader = new BufferedReader(new FileReader(log))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    content.append(line).append("\n");
                }
                Crashlytics.log(content.toString());
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
            log.delete();
        }
    }
}
