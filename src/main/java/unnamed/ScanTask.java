/*
 * Runs on its own thread, started by the FileCache constructor. It lists the directory, sums
 * sizes, counts entries and records each file's last-modified time, then sets the cache totals. A
 * null listing leaves the totals unchanged.
 */
package unnamed;

import java.io.File;

class ScanTask implements Runnable {
	final FileCache cache;

	ScanTask(FileCache cache) {
		this.cache = cache;
	}

	public void run() {
		File[] fileNames = cache.directory.listFiles();
		if (fileNames != null) {
			int dirSize = 0;
			int fileCount = 0;
			int len = fileNames.length;
			for (int i = 0; i < len; i++) {
				File f = fileNames[i];
				dirSize += cache.sizeOf(f);
				fileCount++;
				// Uses the file's disk time, the same value addFile and createFile write, so
				// eviction order covers scanned and newly added files alike.
				cache.fileTimes.put(f, f.lastModified());
			}
			cache.totalSize.set(dirSize);
			cache.fileCount.set(fileCount);
		}
	}
}
