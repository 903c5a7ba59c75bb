/*
 * Builds a one-file upload archive, writes it as a zip file through Compression2ZipHelper, and
 * reads it back with the JDK's zip reader. The plain case passes no key and checks the entry text
 * and the info.json listing. The encrypted case first reproduces the key exchange: it encrypts a
 * base64 archive key under the app's configured key and recovers it through EncryptUtil.decrypt.
 * It then sets that key and an IV on the archive and decrypts the whole file with AES-CBC before
 * unzipping. Entries are compared as UTF-8 text.
 */
package com.huawei.hiresearch.common.security.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.storage.zip.Compression2ZipHelper;
import com.huawei.hiresearch.common.utli.EncryptUtil;
import com.study.vascular.App;
import com.study.vascular.R;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An upload archive zipped to a file and read back, plain and encrypted with the key the Bridge hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveZipTest {
    /**
     * The entry body must come back verbatim after the round trip.
     */
    private static final String JSON = "[{\"externalid\":\"ext-1\",\"recordtime\":1}]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns a fresh archive on each call, because the encrypted test sets a key and IV on its
     * own copy.
     */
    private static Archive archiveWithOneFile() {
        Archive archive = new Archive("proj");
        archive.add(new JsonArchiveFile("BloodGlucose_0.json", "BloodGlucose", "1", DateTime.now(), JSON, null));
        return archive;
    }

    /**
     * Collects each entry's name and UTF-8 text. read returns -1 at the end of an entry, ending
     * the inner loop, and getNextEntry returns null after the last entry. A repeated name keeps
     * only the last body.
     */
    private static Map<String, String> readZip(InputStream in) throws Exception {
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = zip.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                entries.put(entry.getName(), new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    /**
     * NO_WRAP keeps the base64 text on one line, so the strings that are compared or decrypted
     * contain no line breaks.
     */
    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Test
    public void plainArchiveReadsBack() throws Exception {
        File zip = new File(folder.getRoot(), "plain.zip");
        // With no key set on the archive, the zip is written plain; the returned metadata must
        // report the file's length.
        LocalUploadFileMetadata metadata = Compression2ZipHelper.persistWithEncrypte("id", zip.getPath(),
                archiveWithOneFile(), null);

        assertEquals(zip.length(), metadata.getContentLength());
        Map<String, String> entries = readZip(new FileInputStream(zip));
        assertEquals(JSON, entries.get("BloodGlucose_0.json"));
        // info.json names the entry file and the project code given to the Archive.
        assertTrue(entries.get("info.json").contains("\"BloodGlucose_0.json\""));
        assertTrue(entries.get("info.json").contains("\"proj\""));
    }

    @Test
    public void encryptedArchiveOpensWithTheKeyTheBridgeHandsOut() throws Exception {
        // the Bridge's side: an archive key, encrypted with the app's key setting
        byte[] archiveKey = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        // Both strings are 16 ASCII characters, giving the 16-byte key that AES-128 takes and the
        // 16-byte IV that CBC needs.
        byte[] secretIv = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);
        // DEFAULT decoding accepts line breaks in the resource value.
        byte[] appKey = Base64.decode(App.getAppContext().getString(R.string.hiresearch_upload_key), Base64.DEFAULT);
        Cipher bridge = Cipher.getInstance("AES/CBC/PKCS5Padding");
        bridge.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(appKey, "AES"), new IvParameterSpec(secretIv));
        // The base64 text of the archive key is encrypted, not its raw bytes, so decrypt yields
        // that text back.
        String encryptedSecret = b64(bridge.doFinal(b64(archiveKey).getBytes(StandardCharsets.UTF_8)));

        // the app's side, as CompressService.refreshArchive does
        String publicKey = EncryptUtil.decrypt(b64(secretIv), encryptedSecret);
        // The IV goes to decrypt base64-encoded, and the result must equal the base64 archive key
        // exactly.
        assertEquals(b64(archiveKey), publicKey);
        // 16 bytes, one AES block, as CBC requires.
        byte[] archiveIv = new byte[16];
        Archive archive = archiveWithOneFile();
        // The archive takes both the key and the IV as base64 text.
        archive.setPublicKey(publicKey);
        archive.setIvParameter(b64(archiveIv));
        File zip = new File(folder.getRoot(), "encrypted.zip");
        // With a key set, the same call writes an encrypted file.
        Compression2ZipHelper.persistWithEncrypte("id", zip.getPath(), archive, null);

        Cipher reader = Cipher.getInstance("AES/CBC/PKCS5Padding");
        reader.init(Cipher.DECRYPT_MODE, new SecretKeySpec(archiveKey, "AES"), new IvParameterSpec(archiveIv));
        // The whole file is decrypted before unzipping, so the entry reads back only if every byte
        // was encrypted with this key and IV.
        Map<String, String> entries = readZip(new CipherInputStream(new FileInputStream(zip), reader));
        assertEquals(JSON, entries.get("BloodGlucose_0.json"));
    }
}
