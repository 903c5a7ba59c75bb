// Stand-in for the native ECG filter library (com.example.createecgfilter, a JNI .aar that cannot be had).
package com.example.createecgfilter.bean;

/** Result of EcgFilterAlg.getEcgFilterAlgRst: errorCode 0 ok, 1 unreadable input or not initialised, 5 empty chunk. */
public class OutPutRstBean {
    private int errorCode;
    private EcgFilterResBuffer ecgAlgRst;

    public OutPutRstBean(int errorCode, EcgFilterResBuffer ecgAlgRst) {
        this.errorCode = errorCode;
        this.ecgAlgRst = ecgAlgRst;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public EcgFilterResBuffer getEcgAlgRst() {
        return ecgAlgRst;
    }
}
