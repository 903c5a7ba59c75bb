package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Specimen source data
 */
public enum SpecimenSource implements SchemaEnumValue, SchemaSupport {

    /**
     * Breath
     */
    BREATH,

    /**
     * Capillary blood
     */
    CAPILLARY_BLOOD,

    /**
     * Interstitial fluid
     */
    INTERSTITIAL_FLUID,

    /**
     * Saliva
     */
    SALIVA,

    /**
     * Sweat
     */
    SWEAT,

    /**
     * Tears
     */
    TEARS,

    /**
     * Urine
     */
    URINE,

    /**
     * Whole blood
     */
    WHOLE_BLOOD,

    /**
     * Plasma, which is a light yellow or green or blue liquid divorced from body fluid blood
     */
    PLASMA,

    /**
     * Liquid left after blood clots
     */
    SERUM;

    /**
     * Shared schema id for every specimen source.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "SpecimenSource");
    private String schemaValueSpecimenSource;

    /**
     * Specimen source data constructor
     */
    SpecimenSource() {
        this.schemaValueSpecimenSource = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueSpecimenSource;
    }

    /**
     * Writes the schema string and nothing when the serializer is null.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(this.schemaValueSpecimenSource);
        }
    }

    /**
     * Returns the schema value, so parse by constant name, not by this string.
     */
    public String toString() {
        return this.schemaValueSpecimenSource;
    }

}
