// Stand-in for B4A's RandomAccessFile (anywheresoftware.b4a.randomaccessfile): a file read and written at
// positions, with objects stored serialised and AES-encrypted under a password.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RandomAccessFile {
    private java.io.RandomAccessFile file;
    public long CurrentPosition;

    public void Initialize(String dir, String name, boolean readOnly) throws java.io.IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    // A record is its length (4 bytes) followed by encryptObject's bytes.
    public void WriteEncryptedObject(Object value, String password, long position) throws Exception {
        byte[] data = encryptObject(value, password);
        file.seek(position);
        file.writeInt(data.length);
        file.write(data);
        CurrentPosition = position + 4 + data.length;
    }

    public Object ReadEncryptedObject(String password, long position) throws Exception {
        file.seek(position);
        byte[] data = new byte[file.readInt()];
        file.readFully(data);
        CurrentPosition = position + 4 + data.length;
        return decryptObject(data, password);
    }

    public void Close() throws java.io.IOException {
        file.close();
    }

    // Returns salt (16 bytes), IV (12 bytes) and the AES-GCM encryption of the serialised value.
    public static byte[] encryptObject(Object value, String password) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(value);
        out.close();
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(bytes.toByteArray());
        byte[] result = Arrays.copyOf(salt, 28 + encrypted.length);
        System.arraycopy(iv, 0, result, 16, 12);
        System.arraycopy(encrypted, 0, result, 28, encrypted.length);
        return result;
    }

    public static Object decryptObject(byte[] data, String password) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(password, Arrays.copyOf(data, 16)), new GCMParameterSpec(128, data, 16, 12));
        byte[] plain = cipher.doFinal(data, 28, data.length - 28);
        return new ObjectInputStream(new ByteArrayInputStream(plain)).readObject();
    }

    // The AES key is SHA-256 of the salt followed by the password's UTF-8 bytes.
    private static SecretKeySpec key(String password, byte[] salt) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(salt);
        digest.update(password.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest.digest(), "AES");
    }
}
