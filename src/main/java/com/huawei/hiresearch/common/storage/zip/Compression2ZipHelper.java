/*
 * Writes an Archive to a new file at the given path while hashing the written bytes with SHA-256,
 * then returns upload metadata for that file. A single static method does the work. It refuses an
 * existing target and opens the file through a Guava ByteSink. It then streams the archive through
 * a DigestOutputStream, so the file and the hash receive the same bytes, and puts the Base64 form
 * of the digest into the metadata.
 */
package com.huawei.hiresearch.common.storage.zip;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.security.data.Archive;
import com.huawei.hiresearch.common.security.data.ArchiveInfo;
import com.huawei.hiresearch.common.security.listeners.OnProgressChangeListener;
import com.huawei.hiresearch.common.storage.exceptions.StorageException;

import com.google.common.io.BaseEncoding;
import com.google.common.io.ByteSink;
import com.google.common.io.FileWriteMode;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * 带密码的zip封装类
 */
public class Compression2ZipHelper {
    /**
     * Content-type tag stored in the metadata built here.
     */
    public static final String CONTENTTYPE_ZIP = "zip";

    /**
     * 带密码
     *
     * @param appendPath 输出路径
     * @param identifier identifier
     * @param archive archive
     * @param progressChangeListener 进度更新listener
     * @return LocalUploadFileMetadata
     * @throws IOException StorageException
     */
    public static LocalUploadFileMetadata persistWithEncrypte(@NonNull String identifier, @NonNull String appendPath, @NonNull Archive archive,
                                             OnProgressChangeListener<ArchiveInfo> progressChangeListener) throws IOException {
        // The @NonNull annotations are not enforced at run time, so a null path or archive yields
        // null instead of an exception; the identifier is passed on unchecked.
        if (appendPath == null || archive == null) {
            return null;
        }
        File file = new File(appendPath);
        // The sink below opens in APPEND mode, so an existing file would keep its old bytes ahead
        // of the archive; it is rejected instead.
        if (file.exists()) {
            throw new StorageException("file exist:" + appendPath);
        }
        ByteSink zipFileOutput = Files.asByteSink(file, FileWriteMode.APPEND);

        final MessageDigest digest;
        try {
            // A new digest per call, so concurrent calls never share hashing state.
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new StorageException("SHA-256 digest not found", e);
        }

        try {
            OutputStream outputStream = zipFileOutput.openBufferedStream();
            // DigestOutputStream feeds each byte into the digest before passing it on, so the hash
            // covers exactly what writeTo emits; the progress listener is handed straight to the
            // archive.
            archive.writeTo(new DigestOutputStream(outputStream, digest), progressChangeListener);
        } catch (NoSuchAlgorithmException e) {
            Logger.e("ContentValues", "persistWithEncrypte", e.getMessage());
            throw new StorageException("Failed to write archive with filename", e);
        } catch (InvalidKeyException e) {
            Logger.e("ContentValues", "persistWithEncrypte", e.getMessage());
            throw new StorageException("Failed to write archive with filename", e);
        } catch (InvalidAlgorithmParameterException e) {
            Logger.e("ContentValues", "persistWithEncrypte", e.getMessage());
            throw new StorageException("Failed to write archive with filename", e);
        } catch (NoSuchPaddingException e) {
            Logger.e("ContentValues", "persistWithEncrypte", e.getMessage());
            throw new StorageException("Failed to write archive with filename", e);
        }
        // digest() must come after writeTo, because it ends and resets the hash; SHA-256 gives 32
        // bytes, which padded Base64 turns into 44 characters.
        byte[] sha256 = digest.digest();
        final String fileSHA256 = BaseEncoding.base64().encode(sha256);
        LocalUploadFileMetadata metadata = new LocalUploadFileMetadata(identifier, appendPath, file.getName(), file.length(), fileSHA256, CONTENTTYPE_ZIP);
        return metadata;
    }
}
