/*
 * The native library "encrypt" that com.raltator.android.app.encrypt.JniEncryptI loads.
 * Text is taken as its UTF-8 bytes; results are lowercase hex. Digests and AES come from
 * OpenSSL's libcrypto.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>

/* The UTF-8 bytes of a Java string (String.getBytes("UTF-8")); NULL with an exception pending. */
static jbyteArray utf8Bytes(JNIEnv *env, jstring str)
{
	if (str == NULL) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), NULL);
		return NULL;
	}
	jclass stringClass = (*env)->GetObjectClass(env, str);
	jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
	return (jbyteArray) (*env)->CallObjectMethod(env, str, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
}

static jstring toHex(JNIEnv *env, const unsigned char *data, int length)
{
	static const char digits[] = "0123456789abcdef";
	char *hex = malloc(length * 2 + 1);
	for (int i = 0; i < length; i++) {
		hex[i * 2] = digits[data[i] >> 4];
		hex[i * 2 + 1] = digits[data[i] & 0x0f];
	}
	hex[length * 2] = '\0';
	jstring result = (*env)->NewStringUTF(env, hex);
	free(hex);
	return result;
}

/* SHA-256 of the UTF-8 bytes of the strings, one after another; 0 with an exception pending. */
static int sha256(JNIEnv *env, jstring *strings, int count, unsigned char *digest)
{
	EVP_MD_CTX *ctx = EVP_MD_CTX_new();
	EVP_DigestInit_ex(ctx, EVP_sha256(), NULL);
	for (int i = 0; i < count; i++) {
		jbyteArray part = utf8Bytes(env, strings[i]);
		if (part == NULL) {
			EVP_MD_CTX_free(ctx);
			return 0;
		}
		jsize length = (*env)->GetArrayLength(env, part);
		jbyte *bytes = (*env)->GetByteArrayElements(env, part, NULL);
		EVP_DigestUpdate(ctx, bytes, length);
		(*env)->ReleaseByteArrayElements(env, part, bytes, JNI_ABORT);
	}
	EVP_DigestFinal_ex(ctx, digest, NULL);
	EVP_MD_CTX_free(ctx);
	return 1;
}

JNIEXPORT jstring JNICALL Java_com_raltator_android_app_encrypt_JniEncryptI_sha256FromJNI(JNIEnv *env, jobject self, jstring str)
{
	unsigned char digest[32];
	return sha256(env, &str, 1, digest) ? toHex(env, digest, 32) : NULL;
}

/* AES-256/ECB with PKCS#7 padding of str, under the key SHA-256(pwd). */
JNIEXPORT jstring JNICALL Java_com_raltator_android_app_encrypt_JniEncryptI_aes256FromJNI(JNIEnv *env, jobject self, jstring pwd, jstring str)
{
	unsigned char key[32];
	jbyteArray text = utf8Bytes(env, str);
	if (text == NULL || !sha256(env, &pwd, 1, key)) {
		return NULL;
	}
	jsize length = (*env)->GetArrayLength(env, text);
	jbyte *bytes = (*env)->GetByteArrayElements(env, text, NULL);
	unsigned char *cipher = malloc(length + 16);
	int written, last;
	EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
	EVP_EncryptInit_ex(ctx, EVP_aes_256_ecb(), NULL, key, NULL);
	EVP_EncryptUpdate(ctx, cipher, &written, (unsigned char *) bytes, length);
	EVP_EncryptFinal_ex(ctx, cipher + written, &last);
	EVP_CIPHER_CTX_free(ctx);
	(*env)->ReleaseByteArrayElements(env, text, bytes, JNI_ABORT);
	jstring result = toHex(env, cipher, written + last);
	free(cipher);
	return result;
}

/* SHA-256 of password followed by phoneId. */
JNIEXPORT jstring JNICALL Java_com_raltator_android_app_encrypt_JniEncryptI_setPasswordFromJNI(JNIEnv *env, jobject self, jstring phoneId, jstring password)
{
	unsigned char digest[32];
	jstring parts[2] = { password, phoneId };
	return sha256(env, parts, 2, digest) ? toHex(env, digest, 32) : NULL;
}
