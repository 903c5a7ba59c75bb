/*
 * Shared groundwork for attachment-upload services. Reflection helpers read the HiResearch
 * annotations on a metadata class and its fields, another step matches those fields against the
 * server's topic schema, and resumable uploads are started and aborted. getHiResearchMetadataInfo
 * supplies the name and version that getHiResearchMetadataFields sends to the bridge service,
 * which then types each field from the schema. resumableUpload picks a storage adapter per upload
 * and records it in adapterMap by upload ID. abort looks it up there, removes it and closes it, so
 * it only acts on uploads started through this instance. Failures come back as unsuccessful
 * MessageDataResponse or DataUploadResultResp values, not as stream errors.
 */
package com.huawei.hiresearch.bridge.service.upload;

import com.huawei.hiresearch.bridge.adapter.DataAdapter;
import com.huawei.hiresearch.bridge.adapter.UploadProgressListener;
import com.huawei.hiresearch.bridge.adapter.upload.ObsDataAdapter;
import com.huawei.hiresearch.bridge.adapter.upload2.DataUploadAdapter;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.model.bridge.FieldSchemaMetadata;
import com.huawei.hiresearch.bridge.model.bridge.TopicInfo;
import com.huawei.hiresearch.bridge.model.dataupload.DataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.DataUploadResultInfo;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentFieldUploadResultInfo;
import com.huawei.hiresearch.bridge.model.response.base.MessageDataResponse;
import com.huawei.hiresearch.bridge.model.response.dataupload.AssumedResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.bridge.service.AuthenticationService;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.service.CommonService;
import com.huawei.hiresearch.bridge.service.DataUploadService;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.convertor.HiResearchMetadataTypeConvertor;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.manager.ResManager;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;
import com.huawei.hiresearch.common.serialize.HiReseaerchMetadataSerializeField;
import com.huawei.hiresearch.common.storage.StandardStorageCharsets;

import com.google.common.base.Strings;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传附件的基础类
 *
 */
public abstract class BaseFileUploadService {
  /**
   * Static, so one lock is shared by every instance; it guards the writes to adapterMap in
   * resumableUpload.
   */
  private static final Object lockObj = new Object();

  private String TAG = BaseFileUploadService.class.getSimpleName();

  /**
   * Maps each upload ID to the adapter carrying that upload. resumableUpload fills it and abort
   * removes one entry at a time; it is a plain HashMap with no locking of its own.
   */
  private Map<String, DataAdapter> adapterMap = new HashMap<String, DataAdapter>();

  private final CommonService commonService;

  private final BridgeService bridgeService;

  private final AuthenticationService authenticationService;

  private final DataUploadService dataUploadService;

  private final BridgeConfig bridgeConfig;

  public BaseFileUploadService(CommonService commonService, BridgeService bridgeService,
                               AuthenticationService authenticationService,
                               DataUploadService dataUploadService,
                               BridgeConfig bridgeConfig) {
    this.commonService = commonService;
    this.bridgeService = bridgeService;
    this.authenticationService = authenticationService;
    this.dataUploadService = dataUploadService;
    this.bridgeConfig = bridgeConfig;
  }

  /**
   * 终止上传文件
   *
   * @param uploadId 上传文件的ID
   * @return 是否终止成功
   * @throws IOException 终止文件上传抛出该异常
   */
  public io.reactivex.Observable<Boolean> abort(String uploadId) throws IOException {
    // A known ID has its adapter dropped from the map before close is called, so a second abort
    // for the same ID falls through to the default below.
    if (adapterMap.containsKey(uploadId)) {
      DataAdapter adapter = adapterMap.get(uploadId);
      adapterMap.remove(uploadId);

      return adapter.close();
    }
    // Unknown or already aborted IDs report true, so repeating an abort does no harm.
    return io.reactivex.Observable.just(true).cache();
  }

  /**
   * 删除压缩包
   *
   * @param fileUploadResultList 所有字段的文件上传结果
   * @param result               数据上传结果
   */
  public void deleteZipFile(List<AttatchmentFieldUploadResultInfo> fileUploadResultList,
                            DataUploadResultInfo result) {
    // Null lists and null per-field result lists are skipped; every file path in the remaining
    // results is passed to the storage helper, then the overall result's path.
    if (fileUploadResultList != null) {
      for (AttatchmentFieldUploadResultInfo resultInfo : fileUploadResultList) {
        List<DataUploadResultInfo> dataList = resultInfo.getDataUploadResultInfos();
        if (dataList == null) {
          continue;
        }
        for (DataUploadResultInfo uploadResultInfo : dataList) {
          StandardStorageCharsets.deleteZipFile(uploadResultInfo.getFilePath());
        }
      }
    }

    if (result != null) {
      StandardStorageCharsets.deleteZipFile(result.getFilePath());
    }
  }

  /**
   * 格式化字符串
   *
   * @param baseMsg    原始字符串
   * @param fieldNames 字段名列表
   * @return String 新的字符串
   */
  public String formatMessage(String baseMsg,
                              List<String> fieldNames) {
    if (baseMsg == null) {
      return null;
    }
    if (fieldNames == null) {
      return baseMsg;
    }
    if (fieldNames.size() < 1) {
      return baseMsg;
    }
    // Example: "Missing" with ["a", "b"] becomes "Missing:", then "Missing:a,b," and finally
    // "Missing:a,b" once the trailing comma is cut.
    String fType = baseMsg;
    if (!baseMsg.endsWith(":")) {
      fType = fType + ":";
    }

    for (String name : fieldNames) {
      fType = fType + name + ",";
    }
    return fType.substring(0, fType.length() - 1);
  }

  /**
   * 获取标注@HiResearchField的元数据字段
   *
   * @param clazz       标注了@HiResearchMetadata的类的类型
   * @param metadata    类的信息
   * @param accessToken 类型为String的accessToken
   * @return MessageDataResponse<List<HiReseaerchMetadataSerializeField>> 所有字段的列表的响应
   */
  public io.reactivex.Observable<MessageDataResponse<List<HiReseaerchMetadataSerializeField>>> getHiResearchMetadataFields(
          Class<? extends HiResearchBaseMetadata> clazz,
          HiResearchMetadataInfo metadata,
          String accessToken) {
    // Invalid input gets an unsuccessful response with code 4411 instead of a server call.
    if (metadata == null || clazz == null) {
      MessageDataResponse<List<HiReseaerchMetadataSerializeField>> responseT =
              new MessageDataResponse<>(null, "4411",
                      "parameter is error", Boolean.FALSE);
      return io.reactivex.Observable.just(responseT).cache();
    }

    return bridgeService.getTopicInfo(metadata.getName(), metadata.getVersion(),
            accessToken, metadata.isSystemMeta()).flatMap(topicInfoResp -> {
      if (topicInfoResp.getSuccess()) {
        List<String> errorFieldNames = new ArrayList<String>();
        List<HiReseaerchMetadataSerializeField> successFieldMeta =
                new ArrayList<HiReseaerchMetadataSerializeField>();

        // Collects this class's declared fields followed by those of its direct superclass; fields
        // further up the hierarchy are not read.
        Field[] meteDataFields = clazz.getDeclaredFields();
        Field[] superFields = clazz.getSuperclass().getDeclaredFields();
        Field[] allFields = new Field[meteDataFields.length + superFields.length];
        System.arraycopy(meteDataFields, 0, allFields, 0, meteDataFields.length);
        System.arraycopy(superFields, 0, allFields, meteDataFields.length, superFields.length);
        Map<String, HiReseaerchMetadataSerializeField> annoFields =
                new HashMap<String, HiReseaerchMetadataSerializeField>();
        // Keys fields by serialized name; since subclass fields come first, a subclass field wins
        // over a superclass field with the same serialized name.
        for (int i = 0; i < allFields.length; i++) {
          HiReseaerchMetadataSerializeField mt = getMetadataSerializeField(allFields[i]);
          if (!annoFields.containsKey(mt.getSerializeFieldName())) {
            annoFields.put(mt.getSerializeFieldName(),
                    mt);
          }
        }
        TopicInfo topicInfo = topicInfoResp.getData();
        // For system metadata the server's data type overwrites metaType on the caller's metadata
        // object, so the caller sees the change.
        if (metadata.isSystemMeta()) {
          metadata.setMetaType(topicInfo.getDataType());
        }

        // Walks the server's record schema in order and stops at the first schema field the class
        // lacks, so later schema fields are not returned even if the class has them; for schema
        // [a, b, c] and class fields {a, c} only a is returned.
        for (FieldSchemaMetadata fieldSchema : topicInfo.getRecordSchema()) {
          // 遇到类中没有的字段时停止匹配
          if (!annoFields.containsKey(fieldSchema.getName())) {
            break;
          }

          HiReseaerchMetadataSerializeField field =
                  annoFields.get(fieldSchema.getName());

          // The schema type replaces the type guessed from the Java field; only when the converted
          // type is 8 is the sub-type also taken from the schema.
          int fieldType = HiResearchMetadataTypeConvertor.convert(fieldSchema.getType());
          field.setFieldType(fieldType);
          if (fieldType == 8) {
            int fieldSubType = HiResearchMetadataTypeConvertor.convert(fieldSchema.getSubType());
            field.setSubType(fieldSubType);
          }
          successFieldMeta.add(field);
        }

        if (errorFieldNames.size() > 0) {
          String message = formatMessage(ResManager.getString(5102), errorFieldNames);
          MessageDataResponse<List<HiReseaerchMetadataSerializeField>> responseT =
                  new MessageDataResponse<>(String.valueOf(5102), message,
                          Boolean.FALSE);
          return io.reactivex.Observable.just(responseT).cache();
        }

        // Success path: the typed fields in schema order.
        MessageDataResponse<List<HiReseaerchMetadataSerializeField>> response =
                new MessageDataResponse<>();
        response.setData(successFieldMeta);
        return io.reactivex.Observable.just(response).cache();
      } else {
        Logger.w(TAG, "getHiResearchMetadataFields", "topicInfoResp failed,errorCode={0},errorMessage={1}",
                new String[]{topicInfoResp.getCode(), topicInfoResp.getMessage()});
        // A code of "0" is replaced by the HTTP status code, so the caller still gets a
        // distinguishing code.
        String errorCode = "0".equals(topicInfoResp.getCode()) ? String.valueOf(topicInfoResp.getStatusCode()) :
                topicInfoResp.getCode();
        MessageDataResponse<List<HiReseaerchMetadataSerializeField>> responseT =
                new MessageDataResponse<>(
                        errorCode, topicInfoResp.getMessage(), Boolean.FALSE);

        return io.reactivex.Observable.just(responseT).cache();
      }
    });
  }

  /**
   * 根据传入的metadata类的类对象，获取metadata类的属性
   *
   * @param clazz metadata类的类
   * @return HiResearchMetadataInfo的对象
   */
  public HiResearchMetadataInfo getHiResearchMetadataInfo(
          Class<? extends HiResearchBaseMetadata> clazz) {
    if (clazz == null) {
      return null;
    }

    // Defaults used when no @HiResearchMetadata is present: the class's simple name and version
    // "1".
    HiResearchMetadataInfo metadata = new HiResearchMetadataInfo(
            clazz.getSimpleName(), "1");
    Annotation[] annotations = clazz.getAnnotations();
    if (annotations == null) {
      return metadata;
    }
    // The first @HiResearchMetadata found supplies name, version, type and the system flag.
    for (Annotation a : annotations) {
      if (a instanceof HiResearchMetadata) {
        HiResearchMetadata md = (HiResearchMetadata) a;
        metadata.setName(md.name());
        metadata.setVersion(md.version());
        metadata.setMetaType(md.metaType());
        metadata.setSystemMeta(md.isSystemMeta());
        return metadata;
      }
    }

    return metadata;
  }

  /**
   * 获取标注@HiResearchField的,可序列化的metadata的元数据字段
   *
   * @param field 类的属性
   * @return HiReseaerchMetadataSerializeField metadata序列化对象
   */
  public HiReseaerchMetadataSerializeField getMetadataSerializeField(Field field) {
    if (field == null) {
      return null;
    }

    HiReseaerchMetadataSerializeField metadataField = new HiReseaerchMetadataSerializeField();
    // The serialized name starts as the Java field name and is only replaced by a non-empty name
    // from an annotation.
    metadataField.setFieldName(field.getName());
    metadataField.setSerializeFieldName(field.getName());
    // The starting type comes from the field's Java class; getHiResearchMetadataFields later
    // overwrites it from the server schema.
    metadataField.setFieldType(HiResearchMetadataTypeConvertor.convert((Type) field.getType()));
    boolean isList = field.equals(List.class);
    if (isList) {
      Type type = field.getGenericType();
      if (type instanceof ParameterizedType) {
        ParameterizedType pt = (ParameterizedType) type;
        Type[] genericClazz = pt.getActualTypeArguments();
        if (genericClazz != null) {
          int fieldSubType = HiResearchMetadataTypeConvertor.convert(
                  (Class) genericClazz[0]);
          metadataField.setSubType(fieldSubType);
        }
      }
    }

    Annotation[] annotations = field.getAnnotations();
    if (annotations == null) {
      return metadataField;
    }
    // Only the first HiResearch field annotation counts, since each branch returns.
    for (Annotation a : annotations) {
      if (a instanceof HiResearchField) {
        HiResearchField md = (HiResearchField) a;
        if (!Strings.isNullOrEmpty(md.name())) {
          metadataField.setSerializeFieldName(md.name());
        }
        return metadataField;
      } else if (a instanceof HiResearchAttachmentField) {
        HiResearchAttachmentField md = (HiResearchAttachmentField) a;

        if (!Strings.isNullOrEmpty(md.name())) {
          metadataField.setSerializeFieldName(md.name());
        }
        // Attachment fields get type 6 whatever their Java type.
        metadataField.setFieldType(6);
        return metadataField;
      }
    }

    return metadataField;
  }

  /**
   * 获取元数据上去重字段标注的注解
   *
   * @param metadata 元数据
   * @param <T>      模板变量类型
   * @return HiResearchRemoveDuplication 去重字段标注的注解
   */
  public <T> HiResearchRemoveDuplication getRemoveDupAnno(T metadata) {
    if (metadata == null) {
      return null;
    }

    // Reads only the annotations on the object's runtime class and returns the first
    // @HiResearchRemoveDuplication, or null if there is none.
    Annotation[] annotations = metadata.getClass().getAnnotations();
    if (annotations == null) {
      return null;
    }

    for (Annotation a : annotations) {
      if (a instanceof HiResearchRemoveDuplication) {
        return (HiResearchRemoveDuplication) a;
      }
    }
    return null;
  }

  /**
   * 获取元数据上去重字段标注的注解
   *
   * @param metadataList 元数据列表
   * @param <T>          模板变量类型
   * @return HiResearchRemoveDuplication 去重字段标注的注解
   */
  public <T> HiResearchRemoveDuplication getRemoveDupAnno(List<T> metadataList) {
    if (metadataList == null) {
      return null;
    }
    if (metadataList.size() < 1) {
      return null;
    }

    // Only the first element's class is inspected, so the answer holds for the whole list only if
    // every element shares that class.
    T obj = metadataList.get(0);
    return getRemoveDupAnno(obj);
  }

  /**
   * 断点续传
   *
   * @param assumedResp       获取存储信息的接口的响应
   * @param meta              文件的参数
   * @param progressListener  进度监听对象
   * @return DataUploadResultResp 数据上传结果的响应
   */
  public io.reactivex.Observable<DataUploadResultResp> resumableUpload(io.reactivex.Observable<AssumedResp> assumedResp,
                                                     LocalUploadFileMetadata meta, UploadProgressListener progressListener) {
    // Missing input yields an unsuccessful response with HTTP 500 and code 4411 instead of an
    // error in the stream.
    if (assumedResp == null || meta == null) {
      Logger.w(TAG, "resumableUpload", "resumableUpload failed.");
      DataUploadResultResp response = new DataUploadResultResp(
              HttpURLConnection.HTTP_INTERNAL_ERROR, "4411",
              "obsAssumedResp is empty", Boolean.FALSE);

      return io.reactivex.Observable.just(response).cache();
    }
    return assumedResp.flatMap(assumed -> {
      // A failed storage-info call becomes an unsuccessful upload result carrying the server's
      // status, code and message.
      if (!assumed.getSuccess()) {
        Logger.w(TAG, "resumableUpload", "resumableUpload failed,errorCode={0},errorMessage={1}",
                new String[]{assumed.getCode(), assumed.getMessage()});
        DataUploadResultResp response = new DataUploadResultResp(
                assumed.getStatusCode(), assumed.getCode(),
                assumed.getMessage(), Boolean.FALSE);
        return io.reactivex.Observable.just(response).cache();
      }
      DataUploadAssumedInfo assumedData = assumed.getData();
      DataAdapter adapter;
      // Cloud type "aliyun" selects DataUploadAdapter built from the bridge services; any other
      // value selects ObsDataAdapter.
      if (assumedData.getStorageInfo().getCloudType().equals("aliyun")) {
        adapter = new DataUploadAdapter(commonService,
                bridgeService, authenticationService, dataUploadService,
                bridgeConfig);
      } else{
        adapter = new ObsDataAdapter(bridgeConfig);
      }

      String uploadId = meta.getUploadId();
      // Registers the adapter before the upload starts so abort can find and close it; any adapter
      // already stored under the same upload ID is replaced in the map.
      synchronized (lockObj) {
        if (adapterMap.containsKey(uploadId)) {
          adapterMap.remove(uploadId);
        }
        adapterMap.put(uploadId, adapter);
      }
      // The adapter runs the upload and reports progress to the given listener; its result stream
      // is returned unchanged.
      return adapter.resumableUpload(meta,
              assumedData, progressListener);
    });
  }
}
