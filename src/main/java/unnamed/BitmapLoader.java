/*
 * Fetches images by URL and caches them in a caller-supplied map of soft references. It can also
 * cache them on disk as PNG files named by the MD5 hex of the URL, under cacheDir. get checks
 * memory first, then disk if enabled, and copies a disk hit back into memory; download fetches
 * over HTTP and fills both caches. cacheDir is joined to the file name with no separator, so it
 * must end with one and be set before disk caching is enabled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class BitmapLoader {

    /**缓存 软引用的bitmap 对象*/ 
    private Map<String,SoftReference<Bitmap>> memoryCache ; 
    /**是否开启磁盘缓存 默认false*/ 
    private boolean diskCacheEnabled = false ; 
    private String cacheDir; 
    public BitmapLoader(Map<String,SoftReference<Bitmap>> memoryCache){
        this.memoryCache = memoryCache;
    }
    public void setDiskCacheEnabled(boolean diskCacheEnabled) {
        this.diskCacheEnabled = diskCacheEnabled;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }
    

    /**
     * 下载bitmap 
     * @param imageUrl
     * @param saveInMemory 是否将下载的bitmap添加到内存
     * @return
     */ 
    @SuppressWarnings("unused")
	public Bitmap download(String imageUrl, boolean saveInMemory){ 
        Bitmap bitmap = null; 
        try { 
            HttpURLConnection  conn = (HttpURLConnection) new URL(imageUrl).openConnection(); 
            // Any status other than 200 returns null and caches nothing.
            if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                // decodeStream returns null for data it cannot decode; nothing is cached then.
                if(bitmap != null){
                    if(saveInMemory){ 
                        memoryCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                    } 
                    if(diskCacheEnabled){//如果磁盘缓存开启 ，则保存到磁盘 
                        String fileName = md5(imageUrl); 
                        // For cacheDir "/data/img/" the path is "/data/img/" followed by the 32
                        // hex characters from md5.
                        String filePath = cacheDir+fileName;
                        File f = new File(filePath);
                        if(!f.getParentFile().exists()) {
                            f.getParentFile().mkdirs();
                        }
                        FileOutputStream out = new FileOutputStream(filePath); 
                        // PNG is lossless, so the quality value 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    }
                    is.close();
                    conn.disconnect();
                }
            }
        } catch (IOException e) { 
            e.printStackTrace(); 
            // Any I/O failure, including one while writing to disk after a successful decode,
            // makes download return null.
            bitmap = null;
        } 
        return bitmap; 
    } 

    /**
     * 获取bitmap缓存对象 
     * @param imageUrl
     * @return
     */ 
    public Bitmap get(String imageUrl){ 
        Bitmap cacheBitmap = null; 
        // A present key whose soft reference was cleared returns null straight away, without
        // trying the disk.
        if(memoryCache.containsKey(imageUrl)){ 
            synchronized (memoryCache) { 
                SoftReference<Bitmap> softRef = memoryCache.get(imageUrl); 
                if(softRef != null){ 
                    return softRef.get(); 
                } 
            }  
        } 
        // 从磁盘加载 
        if(diskCacheEnabled){//如果磁盘缓存是开启的
            // The disk is read only when the key is absent from memory or maps to a null
            // reference.
            cacheBitmap = loadFromDisk(imageUrl);
            if(cacheBitmap != null) {  //如果从磁盘中取出后 直接将图片重新放入内存
                memoryCache.put(imageUrl, new SoftReference<Bitmap>(cacheBitmap));
            }
        } 
        return cacheBitmap;
    } 

    /**
     * 解析缓存在磁盘上的图片缓存 
     * @param imageUrl
     * @return
     */ 
    @SuppressWarnings("resource")
	private Bitmap loadFromDisk(String imageUrl){ 
        Bitmap cacheBitmap = null; 
        String fileName = md5(imageUrl);
        // md5 returns null only if MD5 or UTF-8 is unavailable; then the disk is not checked.
        if(fileName != null){ 
            String filePath = cacheDir+fileName;
            try { 
                if(new File(filePath).exists()){ 
                    FileInputStream in = new FileInputStream(filePath);
                    try {
                        // The finally block closes the stream even if decoding throws.
                        cacheBitmap =  BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } 
            } catch (IOException e) { 
                e.printStackTrace(); 
            } 
        } 
        return cacheBitmap; 
    } 

    /**
     * 计算字符串的MD5十六进制值，失败时返回null
     * @param str
     * @return
     */ 
    public static String md5(String str){ 
        MessageDigest digest = null;
        try { 
            digest =  MessageDigest.getInstance("MD5"); 
            digest.reset(); 
            digest.update(str.getBytes("UTF-8")); 
        } catch (NoSuchAlgorithmException e) {
            return null;
            
        } catch (UnsupportedEncodingException e) {
            return null;
            
        } 
        byte[] byteArray = digest.digest(); 
        
        StringBuffer md5StrBuff = new StringBuffer(); 
        
        // Masking with 0xFF turns each signed byte into 0..255, padded to two lowercase hex
        // digits. Byte -1 gives "ff" and 10 gives "0a", so a 16-byte digest yields 32 characters.
        for (int i=0;i<byteArray.length;i++) {      
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) 
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i])); 
            else 
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i])); 
        } 
        return md5StrBuff.toString(); 
    } 

   
}
