/*
 * Static helpers that read streams and files into byte arrays, copy a slice of an array, wrap
 * bytes as a stream, and turn a List into Base64 text and back using Java object serialization.
 */
package cn.velvodex.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 文件、字节数组与流的读取转换工具。
 */
public class UploadFileUtil {

    /**
     * 读取输入流的全部内容
     *
     * @param inputStream
     * @return
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        // Reads in 1024-byte chunks until read returns -1. The caller's stream is closed too.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inputStream.close();
        return data;
    }

    /**
     * 数组切割
     *
     * @param bytes
     * @param start
     * @param end   切割的长度
     * @return
     */
    public static byte[] subBytes(byte[] bytes, int start, int end) {
        // The third argument is a length, not an end index. For example, subBytes(b, 2, 3) copies
        // b[2], b[3] and b[4]. A range past the array throws ArrayIndexOutOfBoundsException.
        byte[] subBytes = new byte[end];
        for (int i = start; i < start + end; i++) {
            subBytes[i - start] = bytes[i];
        }
        return subBytes;
    }

    /**
     * 文件转换为字节数组
     *
     * @param fileName
     * @return
     */
    public static byte[] readFile(String fileName) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        InputStream fis;
        // Returns null when the file cannot be opened or read, and the exception is printed.
        try {
            fis = new FileInputStream(fileName);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return baos.toByteArray();
    }


    /**
     * 字节数组转成InputStream流
     *
     * @param in_b
     * @return
     */
    public static final InputStream byte2Input(byte[] in_b) {
        // ByteArrayInputStream reads the given array directly, so later changes to it show through
        // the stream.
        return new ByteArrayInputStream(in_b);
    }

    /**
     * 列表序列化为Base64字符串
     *
     * @param SceneList
     * @return
     * @throws IOException
     */
    public static String SceneList2String(List SceneList) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(baos);
        // Every element must be Serializable, or writeObject throws NotSerializableException.
        objectOutputStream.writeObject(SceneList);
        // Base64.DEFAULT inserts line breaks, and String2SceneList decodes that form.
        String SceneListString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        objectOutputStream.close();
        return SceneListString;
    }

    /**
     * Base64字符串反序列化为列表
     *
     * @param SceneListBase64
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static List String2SceneList(String SceneListBase64) throws IOException, ClassNotFoundException {

        byte[] base64Bytes = Base64.decode(SceneListBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream baos = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(baos);
        // The cast throws ClassCastException if the decoded object is not a List.
        List SceneList = (List) objectInputStream.readObject();
        objectInputStream.close();
        return SceneList;
    }

}
