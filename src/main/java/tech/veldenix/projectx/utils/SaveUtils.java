/*
 * Downloads remote files into external storage and extracts zip archives. down and downSynchornous
 * stream the HTTP response on the calling thread into a directory and return the written File, or
 * null after any exception. downUsingManager and downGenericFile instead hand a request to the
 * platform DownloadManager and return at once. After a direct download the file goes to
 * UIUtils.scanGallery and GlobalApplication.instance.mustDie, and the outcome is reported through
 * EventBusUtils or CleverTapUtils. unzip writes each archive entry below a destination directory
 * and, on success, records the archive name in shared preferences.
 */
package tech.veldenix.projectx.utils;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;

public class SaveUtils {
    /**
     * Performs network and disk I/O synchronously, so callers must not run it on the main thread.
     * The file is named by the current time in milliseconds plus .mp4, so two calls in the same
     * millisecond would target the same path. thisTypePlease is passed unchanged as the event type
     * for both the success and the failure message.
     */
    public static File down(String urlfileToGetIn, String thisTypePlease){
        LoggingUtils.logInDebugMode("ALEX_VIDEO_URL", urlfileToGetIn);
        try {
            URL myurl = new URL(urlfileToGetIn);
            HttpURLConnection urlConnection = (HttpURLConnection) myurl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false); // this will make api call GET by default
            urlConnection.connect();
            // The folder is named by the app_name string resource. mkdirs returns false when the
            // folder already exists, and that result is ignored, so a real creation failure only
            // shows up when FileOutputStream throws below.
            String PATH = Environment.getExternalStorageDirectory().toString() + "/" + GlobalApplication.getContextOfApplication().getResources().getString(R.string.app_name);
            LoggingUtils.logInDebugMode("LOG_TAG", "PATH: " + PATH);
            File file = new File(PATH);
            file.mkdirs();
            //create a new file, to save the downloaded file
            String finalVideoPath = new File( Environment.getExternalStorageDirectory().toString() + "/" + GlobalApplication.getContextOfApplication().getResources().getString(R.string.app_name)).getPath() + File.separator + System.currentTimeMillis() + ".mp4";
            File finalVideo = new File(finalVideoPath);
            FileOutputStream fileOutput = new FileOutputStream(finalVideo);
            InputStream inputStream = urlConnection.getInputStream();
            // Copies in 8000-byte chunks. read returns -1 only at end of stream, and each write
            // uses the count actually read because the last chunk is usually shorter than the
            // buffer.
            byte[] buffer = new byte[8000];
            int bufferLength = 0;
            while ((bufferLength = inputStream.read(buffer)) != -1) {
                fileOutput.write(buffer, 0, bufferLength);
            }
            fileOutput.close();
            inputStream.close();
            // Scanning and the success event happen only after both streams are closed, so
            // listeners see a complete file.
            UIUtils.scanGallery(finalVideo.getAbsolutePath());
            LoggingUtils.logInDebugMode("ALEX_SAVE", "DOne" + finalVideo.getAbsolutePath());
            EventBusUtils.sendEventBusMessage(thisTypePlease,"EVENTBUS_SUCCESS",urlfileToGetIn);
            GlobalApplication.instance.mustDie(finalVideo);
            return finalVideo;
        } catch (Exception e) {
            //if any error occurs (exception) we hit the catch
            LoggingUtils.logInDebugMode("ALEX_SAVE", "Failed");
            // Any exception ends here, including a malformed URL, an HTTP error status raised by
            // getInputStream, or a storage error. The failure event carries the same type and URL
            // as the success event, and the caller gets null.
            EventBusUtils.sendEventBusMessage(thisTypePlease,"EVENTBUS_FAILURE_downloading",urlfileToGetIn);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same streaming copy as down, but writes into the caller's directory, naming the
     * file after URLUtils.getLastLegOfURL of the URL. FileOutputStream truncates, so an existing
     * file of that name is overwritten. Results go to CleverTapUtils instead of the event bus, and
     * failures are logged to Crashlytics.
     */
    public static File downSynchornous(String urlfileToGetIn, String downloadLocation){
        LoggingUtils.logInDebugMode("ALEX_VIDEO_URL", urlfileToGetIn);
        try {
            URL myurl = new URL(urlfileToGetIn);
            HttpURLConnection urlConnection = (HttpURLConnection) myurl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false); // this will make api call GET by default
            urlConnection.connect();
            String PATH = downloadLocation;
            LoggingUtils.logInDebugMode("LOG_TAG", "PATH: " + PATH);
            File file = new File(PATH);
            file.mkdirs();
            //create a new file, to save the downloaded file
            String finalVideoPath = new File(downloadLocation).getPath() + File.separator + URLUtils.getLastLegOfURL(urlfileToGetIn);
            File finalVideo = new File(finalVideoPath);
            FileOutputStream fileOutput = new FileOutputStream(finalVideo);
            InputStream inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[8000];
            int bufferLength = 0;
            while ((bufferLength = inputStream.read(buffer)) != -1) {
                fileOutput.write(buffer, 0, bufferLength);
            }
            fileOutput.close();
            inputStream.close();
            UIUtils.scanGallery(finalVideo.getAbsolutePath());
            LoggingUtils.logInDebugMode("ALEX_SAVE", "DOne" + finalVideo.getAbsolutePath());
            GlobalApplication.instance.mustDie(finalVideo);
            CleverTapUtils.fileDownload(urlfileToGetIn,"success",null);
            return finalVideo;
        } catch (Exception e) {
            LoggingUtils.logInDebugMode("ALEX_SAVE", "DOne" + e.getMessage());
            //if any error occurs (exception) we hit the catch
            Crashlytics.logException(e);
            CleverTapUtils.fileDownload(urlfileToGetIn,"failed",e.getMessage());
        }
        return null;
    }

    /**
     * Resolves a slide position to a file at the external storage root; position 3 gives
     * <root>/3slide.png.
     */
    public static File getSlideFileName(int position){
        return new File(Environment.getExternalStorageDirectory()+File.separator+getFinalSlideFileName(position));
    }

    /**
     * Enqueues a DownloadManager request and returns its id straight away. The transfer runs in
     * the system service, so the caller has to follow completion through that id.
     */
    public static long downUsingManager(String urlfileToGetIn, boolean addToUIForNotifications){
        Uri uri = Uri.parse(urlfileToGetIn);
        String appName = GlobalApplication.getContextOfApplication().getResources().getString(R.string.app_name);
        String filename = System.currentTimeMillis()+".mp4";
        // Any URL containing .apk anywhere keeps its last URL segment as the file name; every
        // other URL is saved as <millis>.mp4.
        if(urlfileToGetIn.contains(".apk")){
            filename =    URLUtils.getLastLegOfURL(urlfileToGetIn);
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(true);
        request.setTitle(appName +GlobalApplication.getContextOfApplication().getResources().getString(R.string.video_activity_notification_downloading)+filename);
        request.setDescription("Downloading " + filename);
        // When the flag is false, the download is kept out of the Downloads UI and shows no
        // notification.
        if(addToUIForNotifications){
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }else {
            request.setVisibleInDownloadsUi(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        }

        request.setMimeType("*/*");
        request.allowScanningByMediaScanner();

        // Creates Downloads/<app_name> ahead of time, because the destination set next is relative
        // to the public Downloads directory and resolves to Downloads/<app_name>/<filename>.
        String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + appName;
        new File(PATH).mkdirs();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"/" + appName+"/"+filename);
        return GlobalApplication.getDownloadManager().enqueue(request);
    }

    /**
     * Enqueues a visible download that notifies on completion, writing to
     * locationToSaveFile/<app_name>/filename. The request id is discarded, so callers cannot
     * follow this transfer, and the MIME type is video/mp4 whatever the file name.
     */
    public static void downGenericFile(String urlfileToGetIn, String locationToSaveFile,String filename){
        Uri uri = Uri.parse(urlfileToGetIn);
        String appName = GlobalApplication.getContextOfApplication().getResources().getString(R.string.app_name);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(true);
        request.setTitle(appName + " Downloading " + filename);
        request.setDescription("Downloading " + filename);
        request.setVisibleInDownloadsUi(true);
        request.setMimeType("video/mp4");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String PATH = locationToSaveFile + "/" + appName;
        LoggingUtils.logInDebugMode("LOG_TAG", "PATH: " + PATH);
        File file = new File(PATH+"/"+filename);
        // Only the parent directories are created here; the file itself is written by
        // DownloadManager.
        file.getParentFile().mkdirs();
        request.setDestinationUri(Uri.fromFile(file));
        GlobalApplication.getDownloadManager().enqueue(request);
    }

    /**
     * Shared with getSlideFileName; position 7 yields 7slide.png.
     */
    public static String getFinalSlideFileName(int position){
        return ""+position+"slide.png";
    }

    /**
     * Extracts every entry of file into destination and returns true, or returns false after
     * logging any exception. Missing parents of file entries are created too, since an archive
     * need not list its directories. requestType is only passed through to the CleverTapUtils
     * report.
     */
    public static boolean unzip(File file, File destination, int requestType) {
        ZipInputStream zis;
        try {
            zis = new ZipInputStream(
                    new BufferedInputStream(new FileInputStream(file)));
            try {
                ZipEntry ze;
                int count;
                byte[] buffer = new byte[8192];
                // The canonical form resolves .. segments and symbolic links, so the prefix check
                // below compares real paths.
                String destinationPath = destination.getCanonicalPath();
                while ((ze = zis.getNextEntry()) != null) {
                    File fileOut = new File(destination, ze.getName());
                    // reject entries that would be written outside the destination directory
                    String fileOutPath = fileOut.getCanonicalPath();
                    // The separator is appended so that a sibling directory does not pass as a
                    // prefix. With destination /data/out, the entry ../out2/a resolves to
                    // /data/out2/a, which starts with /data/out but not with /data/out/.
                    if (!fileOutPath.equals(destinationPath)
                            && !fileOutPath.startsWith(destinationPath + File.separator)) {
                        throw new SecurityException("Entry is outside of the target directory: " + ze.getName());
                    }
                    File dirChecker;
                    if (ze.isDirectory()) {
                        dirChecker = fileOut;
                    } else {
                        dirChecker = fileOut.getParentFile();
                    }
                    // isDirectory is checked first because mkdirs returns false for a directory
                    // that already exists, and that would otherwise be reported as a failure.
                    if (!dirChecker.isDirectory() && !dirChecker.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + dirChecker.getAbsolutePath());
                    }
                    if (ze.isDirectory())
                        continue;
                    FileOutputStream fout = new FileOutputStream(fileOut);
                    try {
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the whole archive, so this loop copies exactly one entry.
                        while ((count = zis.read(buffer)) != -1)
                            fout.write(buffer, 0, count);
                    } finally {
                        // Closing in finally releases the output handle even when a write throws,
                        // before the exception reaches the outer catch.
                        fout.close();
                    }
                }
            } finally {
                zis.close();
            }
            // Reached only after the whole archive has been extracted and the stream closed.
            SharedPrefUtils.updateStringToSharedPref("USERPREF_LATEST_UNZIPPED_FILE", file.getName());
            CleverTapUtils.backgroundProcessInfo("webFolder", "unZipSuccess" ,requestType,null);
            LoggingUtils.logInDebugMode("ALEX_ZIP_FILE_NAME", file.getName());
        } catch(Exception e) {
            Crashlytics.logException(e);
            CleverTapUtils.backgroundProcessInfo("webFolder", "unZipFailed" ,requestType,e.getMessage());
            return false;
        }
        return true;
    }

    public static void removeDirectory(){
    }
}
