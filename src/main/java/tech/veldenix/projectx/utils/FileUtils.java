package tech.veldenix.projectx.utils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUtils {

    /**
     * Adds each file as a part named after the file, so the receiver can match it to the form
     * answer holding the file's path.
     */
    public static void addFilesToBuilder(MultipartBody.Builder builder, List<File> files) {
        for (File file : files) {
            builder.addFormDataPart(file.getName(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
    }
}
