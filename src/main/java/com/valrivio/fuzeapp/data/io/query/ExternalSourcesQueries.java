/*
 * Describes the projections for external contact sources and for their packages. Each projection
 * is paired with int constants giving a column's position, so cursor values are read by index
 * rather than by name. The constants must follow the list order: inserting a name shifts every
 * later column. PROJECTION is a fixed-size list from Arrays.asList, so add or remove throws
 * UnsupportedOperationException.
 */
package com.valrivio.fuzeapp.data.io.query;

import android.net.Uri;

import com.valrivio.fuzeapp.data.provider.FuzeContract;

import java.util.Arrays;
import java.util.List;

public class ExternalSourcesQueries {

    public interface ExternalSourcesQuery {
        Uri URI = FuzeContract.ExternalSources.CONTENT_URI;

        List<String> PROJECTION = Arrays.asList("_id",
                "external_source_about_weight",
                "external_source_address_weight",
                "external_source_event_weight",
                "external_source_education_weight",
                "external_source_email_weight",
                "external_source_name_weight",
                "external_source_phone_weight",
                "external_source_picture_weight",
                "external_source_status_weight",
                "external_source_url_weight",
                "external_source_work_weight",
                "external_source_global",
                "external_source_syncable",
                "external_source_universal",
                "external_source_visible",
                "external_source_primary");

        /**
         * Positions 0 to 16 match the seventeen names above in order, ending with
         * external_source_primary at 16.
         */
        int EXTERNAL_SOURCE_ID = 0;
        int EXTERNAL_SOURCE_ABOUT_WEIGHT = 1;
        int EXTERNAL_SOURCE_ADDRESS_WEIGHT = 2;
        int EXTERNAL_SOURCE_EVENT_WEIGHT = 3;
        int EXTERNAL_SOURCE_EDUCATION_WEIGHT = 4;
        int EXTERNAL_SOURCE_EMAIL_WEIGHT = 5;
        int EXTERNAL_SOURCE_NAME_WEIGHT = 6;
        int EXTERNAL_SOURCE_PHONE_WEIGHT = 7;
        int EXTERNAL_SOURCE_PICTURE_WEIGHT = 8;
        int EXTERNAL_SOURCE_STATUS_WEIGHT = 9;
        int EXTERNAL_SOURCE_URL_WEIGHT = 10;
        int EXTERNAL_SOURCE_WORK_WEIGHT = 11;
        int EXTERNAL_SOURCE_GLOBAL = 12;
        int EXTERNAL_SOURCE_SYNCABLE = 13;
        int EXTERNAL_SOURCE_UNIVERSAL = 14;
        int EXTERNAL_SOURCE_VISIBLE = 15;
        int EXTERNAL_SOURCE_PRIMARY = 16;
    }

    public interface ExternalSourcePackagesQuery {
        Uri URI = FuzeContract.ExternalSourcePackages.CONTENT_URI;

        List<String> PROJECTION = Arrays.asList("_id",
                "external_source_id");

        /**
         * EXTERNAL_SOURCE_PACKAGE points at position 0, which is the "_id" column, so the package
         * value comes from the row id. EXTERNAL_SOURCE_ID at position 1 reads
         * "external_source_id".
         */
        int EXTERNAL_SOURCE_PACKAGE = 0;
        int EXTERNAL_SOURCE_ID = 1;
    }
}
