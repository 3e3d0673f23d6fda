package com.rennolio.commlib.utils.imageupload;

import java.util.List;

/**
 * Reply of the file upload: code ("200" on success) and one result per uploaded file.
 */
public class LoaderResult {
    private String code;
    private String message;
    private List<FileResult> results;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<FileResult> getResults() {
        return results;
    }

    public static class FileResult {
        /**
         * Path of the stored file on the file server (joined to APIPublic.FILESERVER to load it).
         */
        private String accessPath;

        public String getAccessPath() {
            return accessPath;
        }
    }
}
