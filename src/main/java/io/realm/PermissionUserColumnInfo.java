/*
 * Maps the "id" and "role" fields of the "__User" schema to column indices, and registers a
 * "roles" backlink derived from the "members" field of "__Role" objects. Instances come either
 * from an OsSchemaInfo or from copy, which carries the three index fields over.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public final class PermissionUserColumnInfo extends ColumnInfo {
    public long idIndex;
    public long roleIndex;
    public long maxColumnIndexValue;

    public PermissionUserColumnInfo(OsSchemaInfo schemaInfo) {
        // The 2 matches the two addColumnDetails calls below.
        super(2);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("__User");
        this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
        this.roleIndex = addColumnDetails("role", "role", objectSchemaInfo);
        addBacklinkDetails(schemaInfo, "roles", "__Role", "members");
        this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    public PermissionUserColumnInfo(ColumnInfo src, boolean mutable) {
        super(src, mutable);
        // The index fields belong to this subclass, so they are copied here after the base
        // constructor.
        copy(src, this);
    }

    @Override
    public final ColumnInfo copy(boolean mutable) {
        return new PermissionUserColumnInfo(this, mutable);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        // Both casts throw ClassCastException if either argument is another ColumnInfo subclass.
        PermissionUserColumnInfo src = (PermissionUserColumnInfo) rawSrc;
        PermissionUserColumnInfo dst = (PermissionUserColumnInfo) rawDst;
        dst.idIndex = src.idIndex;
        dst.roleIndex = src.roleIndex;
        dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
}
