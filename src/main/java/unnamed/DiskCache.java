/*
 * Stores byte arrays and serialized Java objects as files in one directory, one file per key, and
 * hands file naming and size bookkeeping to a FileCache. Instances are pooled by directory and
 * process id, so repeated getInstance calls for the same directory share one object. An entry
 * written with a lifetime gets a text header: the write time in milliseconds padded to 13 digits,
 * a dash, the lifetime in seconds and a space. Reads check that header, delete an expired file and
 * return only the payload; entries written without a lifetime have no header and never expire
 * here.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <strong>磁盘缓存组件</strong>
 */
public class DiskCache {
    /**
     * diskCache缓存池
     */
    private static Map<String, DiskCache> cacheMap = new HashMap<String, DiskCache>();

    /**
     * 获得DiskCache对象
     */
    public static DiskCache getInstance(File storageDir) {
        // These defaults go straight to the three-argument overload, which uses them only when no
        // instance exists yet for this directory.
        return getInstance(storageDir, 50 * 1000 * 1000, Integer.MAX_VALUE); // 50MB,
                                                                        // int最大值
    }

    /**
     * 获得DiskCache对象
     */
    public static DiskCache getInstance(File storageDir, long maxTotalSize,
            int maxFileSize) {
        // The pool key is the absolute path plus the pid suffix; the lookup and the put build the
        // same string, because a File's string form is its path. Limits passed on a later call for
        // an existing key are ignored.
        DiskCache cache = cacheMap.get(storageDir.getAbsoluteFile()
                + pidSuffix());
        if(cache == null) {
            cache = new DiskCache(storageDir, maxTotalSize, maxFileSize);
            cacheMap.put(storageDir.getAbsolutePath() + pidSuffix(), cache);
        }
        return cache;
    }

    /**
     * 缓存池key的进程后缀
     */
    private static String pidSuffix() {
        // With pid 1234 the suffix is "_1234".
        return "_" + android.os.Process.myPid();
    }

    private FileCache store;

    private DiskCache(File storageDir, long maxTotalSize, int maxFileSize) {
        // The directory must already exist or be creatable; otherwise construction throws a
        // RuntimeException and getInstance pools nothing.
        if(!storageDir.exists() && !storageDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + storageDir.getAbsolutePath());
        }
        store = new FileCache(storageDir, maxTotalSize, maxFileSize);
    }

    /**
     * 把字节写入缓存文件中
     */
    public void putBytes(String key, byte[] data) {
        // Write errors are only printed; the stream is flushed and closed, and then the file is
        // registered with the store in the finally block, whether or not writing threw.
        File file = store.fileFor(key);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
            store.addFile(file);
        }
    }

    /**
     * 把字节写入缓存文件中
     */
    public void putBytesWithTtl(String key, byte[] data, int expiredInSeconds) {
        // Puts the expiry header in front of the data; reading back through getBytes2 or getObject
        // removes it again.
        putBytes(key, CacheEntryCodec.addHeader(expiredInSeconds, data));
    }

    /**
     * 根据文件名，读取数据。超过expiredInSeconds后，认为过期，返回null
     */
    public byte[] getBytes2(String key) {
        File file = null;
        RandomAccessFile raf = null;
        byte[] result = null;
        boolean expired = false;
        // Gives null when the file is missing, expired or unreadable; any exception is printed and
        // leaves result null.
        try {
            file = store.createFile(key);
            if(!file.exists()) { return result; }
            raf = new RandomAccessFile(file, "r");
            // Reads the whole file into memory; the length is cast to int, so the file must fit in
            // one array.
            byte[] bb = new byte[(int) raf.length()];
            raf.read(bb);

            // A file without a valid header never counts as expired, and stripHeader returns it
            // unchanged.
            if(CacheEntryCodec.isExpired(bb)) {
                expired = true;
            } else {
                result = CacheEntryCodec.stripHeader(bb);
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(raf != null) {
                try {
                    raf.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 过期的文件在关闭后删除
        if(expired) {
            remove(key);
        }
        return result;
    }

    /**
     * 把java对象写入缓存文件中
     */
    public void putObject(String key, Serializable target) {
        // -1 means no lifetime, so the bytes are stored without a header.
        putObject(key, target, -1);
    }

    /**
     * 把java对象写入缓存文件中
     */
    public void putObject(String key, Serializable target, int expiredInSeconds) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(target);
            byte[] bb = baos.toByteArray();
            if(expiredInSeconds != -1) {
                putBytesWithTtl(key, bb, expiredInSeconds);
            }
            else {
                putBytes(key, bb);
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch(IOException e) {
            }
        }
    }

    /**
     * 读取缓存中某个文件对应的java对象
     */
    public Object getObject(String key) {
        Object result = null;
        // Deserializes whatever getBytes2 returns; a missing, expired or undeserializable entry
        // gives null.
        byte[] bb = getBytes2(key);
        if(bb != null) {
            ObjectInputStream ois = null;
            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(bb);
                ois = new ObjectInputStream(bais);

                result = ois.readObject();
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                if(bais != null) {
                    try {
                        bais.close();
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
                if(ois != null) {
                    try {
                        ois.close();
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 读取该key对应文件
     */
    public File getFile(String key) {
        File file = store.fileFor(key);
        // Returns the key's file only if it exists on disk, otherwise null; this method does not
        // check the expiry header.
        return !file.exists() ? null : file;
    }

    /**
     * 删除该文件
     */
    public boolean remove(String key) {
        return store.remove(key);
    }

    /**
     * 清空缓存文件夹
     */
    public void clear() {
        store.clear();
    }

    /**
     * 可识别过期
     */
    static class CacheEntryCodec {
        private static boolean isExpired(byte[] bb) {
            // An entry has expired once the current time passes write time plus lifetime in
            // milliseconds: with write time 1000 and lifetime 60, any time after 61000 counts.
            String[] strs = parseHeader(bb);
            if(strs != null && strs.length == 2) {
                String timeStamp = strs[0];
                // Strips the padding zeros before Long.valueOf parses the digits.
                while(timeStamp.startsWith("0")) {
                    timeStamp = timeStamp.substring(1, timeStamp.length());
                }
                long ts = Long.valueOf(timeStamp);
                long exp = Long.valueOf(strs[1]);
                long cur = System.currentTimeMillis();
                if(cur > ts + (exp) * 1000) { return true; }
            }
            return false;
        }

        private static byte[] addHeader(int expiredInSeconds, byte[] data) {
            String header = createHeader(expiredInSeconds);
            byte[] headerBytes = header.getBytes();
            byte[] result = new byte[headerBytes.length + data.length];
            System.arraycopy(headerBytes, 0, result, 0, headerBytes.length);
            System.arraycopy(data, 0, result, headerBytes.length, data.length);
            return result;
        }

        private static byte[] stripHeader(byte[] bb) {
            // The payload starts right after the first space, which ends the header.
            return hasHeader(bb) ? subBytes(bb, indexOfChar(bb, ' ') + 1,
                    bb.length) // 从header长度开始截取数据
                    : bb;
        }

        private static boolean hasHeader(byte[] bb) {
            // A header needs more than 15 bytes, a dash at index 13 and a first space after index
            // 14, so at least one lifetime digit sits between the dash and the space.
            return !(bb == null || bb.length <= 15) && bb[13] == '-'
                    && indexOfChar(bb, ' ') > 14;
        }

        private static String[] parseHeader(byte[] bb) {
            // Splits the header into the 13 timestamp bytes and the lifetime bytes between the
            // dash and the first space.
            return hasHeader(bb) ? new String[] {
                    new String(subBytes(bb, 0, 13)),
                    new String(subBytes(bb, 14, indexOfChar(bb, ' '))) } : null;
        }

        private static int indexOfChar(byte[] bb, char ch) {
            // Returns the index of the first matching byte, or -1 when the char is absent; here it
            // is used only with the ASCII characters '-' and ' '.
            int result = -1;
            for(int i = 0; i < bb.length; i++) {
                if(bb[i] == ch) {
                    result = i;
                    break;
                }
            }
            return result;
        }

        private static byte[] subBytes(byte[] src, int beginIndex, int endIndex) {
            // The end index is exclusive and a negative length throws. If end runs past src, the
            // copy stops at src's end and the rest stays zero: a 5-byte src with 3..8 gives 2
            // copied bytes followed by 3 zeros.
            int subArrLength = endIndex - beginIndex;
            if(subArrLength < 0) { throw new IllegalArgumentException(
                    beginIndex + " > " + endIndex); }
            byte[] sub = new byte[subArrLength];
            System.arraycopy(src, beginIndex, sub, 0, Math.min(src.length
                    - beginIndex, subArrLength));
            return sub;
        }

        private static String createHeader(int expiredInSeconds) {
            String timeStamp = "" + System.currentTimeMillis();
            // Pads the millisecond time to 13 digits so the dash always lands at index 13, where
            // hasHeader looks for it.
            while(timeStamp.length() < 13) {
                timeStamp = "0" + timeStamp;
            }
            return timeStamp + "-" + expiredInSeconds + " ";
        }
    }

}
