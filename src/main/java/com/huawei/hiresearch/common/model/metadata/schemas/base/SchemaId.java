/*
 * Immutable namespace and name pair identifying a schema.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.base;

/**
 * Schema identifier: the namespace and name of a standard schema.
 */
public class SchemaId {
    private final String namespace;

    private final String name;

    public SchemaId(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Renders as namespace:name, for example enumeration:TemporalRelationshipToMeal; a null
        // part prints as "null".
        return namespace + ":" + name;
    }
}
