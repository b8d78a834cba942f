/*
 * Bounds a directory of cached files by size and count, evicting the entry with the oldest
 * recorded time first. Files are named by the hash code of a string key. The constructor starts a
 * background ScanTask that loads each existing file's size and last-modified time. addFile then
 * evicts until both limits hold and stamps the new file. totalSize, fileCount and fileTimes are
 * shared with that scan thread, so totals read right after construction may still be zero.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 文件缓存
 */

public class FileCache {
	// 文件存取根目录
	protected File directory;
	// 最多存取多少个，个数从0开始记录；
	private final int maxCount;
	// 总共多大，大小从0开始累加计算；lru就是利用这个最大值来删除最久未使用的文件，腾出空间让新数据来，保证总空间大小；
	private final long maxSize;
	// 文件总大小
	final AtomicLong totalSize;
	// 文件个数
	final AtomicInteger fileCount;
	// 同步的map，存取的是文件修改时间集合，便于根据时间来排序，把最久未使用的文件删除；
	final Map<File, Long> fileTimes = Collections
			.synchronizedMap(new HashMap<File, Long>());

	public FileCache(File directory, long maxSizeSigned,
			int maxCountSigned) {
		this.directory = directory;
		this.maxSize = maxSizeSigned;
		this.maxCount = maxCountSigned;
		totalSize = new AtomicLong();
		fileCount = new AtomicInteger();
		startScan();
	}

	/** Starts a thread to scan disk cache directory */
	public void startScan() {
		ScanTask dirScaner = new ScanTask(this);
		new Thread(dirScaner).start();
	}

	protected void addFile(File file) {
		// lru策略
		int countTmp = fileCount.get();
		// countTmp++为去尝试存入当前文件后的文件个数
		while (++countTmp > maxCount) {// 超过最大个数，按照lru需要删除最久文件
			long deleteFileSize = evictOldest(); // 根据lru删除最久文件后，返回删除文件的大小。
			totalSize.getAndAdd(-deleteFileSize); // 总文件大小，需要减去被删除的文件大小。
			countTmp = fileCount.addAndGet(-1);
		}
		fileCount.getAndAdd(1);
		long fileSize = sizeOf(file);
		long tmpSize = totalSize.get();
		while ((tmpSize + fileSize) > maxSize) {
			int sizeBefore = fileTimes.size();
			long deleteFileSize = evictOldest();
			// Stops when an eviction removed nothing and freed no size, as with an empty map.
			// Without this, a single file larger than maxSize would loop forever.
			if (deleteFileSize == 0 && fileTimes.size() == sizeBefore) {
				break;
			}
			tmpSize = totalSize.addAndGet(-deleteFileSize);
		}

		totalSize.getAndAdd(fileSize);
		Long nowTime = System.currentTimeMillis();
		// 记录当前时间，并put进去
		file.setLastModified(nowTime);
		fileTimes.put(file, nowTime);
	}

	/**
	 * 创建一个新文件
	 * 
	 * @param key
	 * @return
	 */
	protected File createFile(String key) {
		File file = fileFor(key);
		Long nowTime = System.currentTimeMillis();
		// 记录当前时间，并put进去
		file.setLastModified(nowTime);
		fileTimes.put(file, nowTime);
		return file;
	}

	/**
	 * 通过key来换算文件
	 * 
	 * @param key
	 * @return
	 */
	public File fileFor(String key) {
		// The file name is the key's hashCode in decimal and may be negative. Keys with equal hash
		// codes map to one file.
		return new File(directory, String.valueOf(key.hashCode()));
	}

	/**
	 * 移除一个key对应的缓存
	 * 
	 * @param key
	 */
	public boolean remove(String key) {
		File file = fileFor(key);
		long fileSize = sizeOf(file);
		// The size is read before deleting, and the counters change only if the delete succeeds.
		if (file.delete()) {
			fileTimes.remove(file);
			totalSize.addAndGet(-fileSize);
			fileCount.addAndGet(-1);
			return true;
		}
		return false;
	}

	/**
	 * 清除所有的缓存
	 */
	public void clear() {
		fileTimes.clear();
		totalSize.set(0);
		fileCount.set(0);
		File[] listFiles = directory.listFiles();
		if (listFiles != null) {
			for (File f : listFiles) {
				f.delete();
			}
		}
	}

	// 删除最久未使用的文件，返回其大小
	public long evictOldest() {
		File oldFile = null;

		long fileSize = 0;
		if (fileTimes.isEmpty()) {
			return fileSize;
		}
		Set<Map.Entry<File, Long>> files = fileTimes.entrySet();
		// Iterating a synchronizedMap's entry set requires holding the map's own lock.
		synchronized (fileTimes) {
			Long oldestTimes = null;
			for (Map.Entry<File, Long> entry : files) {
				if (oldFile == null) {
					oldFile = entry.getKey();
					oldestTimes = entry.getValue();
				} else {
					Long mapValue = entry.getValue();
					// Strict less-than keeps the first entry seen when several share the oldest
					// time.
					if (mapValue < oldestTimes) {
						oldFile = entry.getKey();
						oldestTimes = mapValue;
					}
				}
			}
		}
		fileSize = sizeOf(oldFile);
		// If the delete fails, the entry stays in the map, but its size is still returned to the
		// caller.
		if (oldFile.delete()) {
			fileTimes.remove(oldFile);
		}
		return fileSize;
	}

	public long sizeOf(File file) {
		return file.length();
	}
}
