package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.constans.MultiQueryEnum;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Query of several parameters (0x84); the device reports each one as a 0x09 parameter frame.
 */
public class QueryEnumMultiPackage extends BaseMultiPackage {
    private final List<MultiQueryEnum> queries;

    public QueryEnumMultiPackage(List<MultiQueryEnum> queries) {
        this.queries = queries;
    }

    @Override
    public byte[] getData() {
        // [count][paramId, 2 bytes LE] per parameter
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(queries.size());
        for (MultiQueryEnum query : queries) {
            writeLE(out, query.getValue(), 2);
        }
        return out.toByteArray();
    }
}
