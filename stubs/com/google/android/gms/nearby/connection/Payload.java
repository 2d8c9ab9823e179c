// Stand-in for Nearby Connections' Payload: bytes (type 1), a file (2) or a stream (3), with ids given in order.
package com.google.android.gms.nearby.connection;

import java.io.InputStream;

public class Payload {
    private static long lastId;

    /**
     * Ids count up from 1 across the process here; the real library draws them at random.
     */
    private final long id = ++lastId;
    private final int type;
    private final Object content;

    private Payload(int type, Object content) {
        this.type = type;
        this.content = content;
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(1, bytes);
    }

    public static Payload fromFile(java.io.File javaFile) {
        return new Payload(2, new File(javaFile));
    }

    public static Payload fromStream(InputStream inputStream) {
        return new Payload(3, new Stream(inputStream));
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public byte[] asBytes() {
        return type == 1 ? (byte[]) content : null;
    }

    public File asFile() {
        return type == 2 ? (File) content : null;
    }

    public Stream asStream() {
        return type == 3 ? (Stream) content : null;
    }

    /** Bytes to transfer; a stream's size is not known ahead: -1. */
    long size() {
        return type == 1 ? asBytes().length : type == 2 ? asFile().javaFile.length() : -1;
    }

    public static class File {
        private final java.io.File javaFile;

        File(java.io.File javaFile) {
            this.javaFile = javaFile;
        }

        public java.io.File asJavaFile() {
            return javaFile;
        }
    }

    public static class Stream {
        private final InputStream inputStream;

        Stream(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        public InputStream asInputStream() {
            return inputStream;
        }
    }
}
