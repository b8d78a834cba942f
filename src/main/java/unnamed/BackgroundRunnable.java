/*
 * A Runnable that creates the directory at fileName, including any missing parent folders, and
 * does nothing when that directory already exists.
 */
package unnamed;

import java.io.File;

/**
 * Makes the folder that the update is saved in.
 */
public class BackgroundRunnable implements Runnable {
    final String fileName;

    public BackgroundRunnable(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void run() {
        File dir = new File(fileName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
