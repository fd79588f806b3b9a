/*
 * An immutable value that holds an upload job's id, file name and JSON parameters, with value
 * equality and a JSON form. equals and hashCode both cover all three fields and treat a null field
 * as matching only another null. Equal jobs therefore hash alike, and toJson writes the fields
 * under the keys id, filename and params.
 */
package com.linecorp.lorlevik.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public final class DataUploadJob {
   private final String filename;
   private final String id;
   private final JSONObject params;

   public DataUploadJob(String id, String filename, JSONObject params) {
      this.id = id;
      this.filename = filename;
      this.params = params;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         // Reaching break same means all three fields matched, and control falls through to the
         // shared true result. Any mismatch, a null argument or a different class returns false
         // first.
         same: {
            if (other instanceof DataUploadJob) {
               DataUploadJob job = (DataUploadJob)other;
               // params are compared through JSONObject's own equals, via Objects.equals.
               if (Objects.equals(this.id, job.id) && Objects.equals(this.filename, job.filename) && Objects.equals(this.params, job.params)) {
                  break same;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   public final String getFilename() {
      return this.filename;
   }

   public final String getId() {
      return this.id;
   }

   @Override
   public int hashCode() {
      int paramsHash = 0;
      String text = this.id;
      int idHash;
      if (text != null) {
         idHash = text.hashCode();
      } else {
         idHash = 0;
      }

      text = this.filename;
      int filenameHash;
      if (text != null) {
         filenameHash = text.hashCode();
      } else {
         filenameHash = 0;
      }

      JSONObject json = this.params;
      if (json != null) {
         paramsHash = json.hashCode();
      }

      // Combines the hashes with the multiplier 31 in field order, and null fields count as 0. For
      // example, id hash 1, filename hash 2 and params hash 3 give (1*31+2)*31+3 = 1026.
      return (idHash * 31 + filenameHash) * 31 + paramsHash;
   }

   /**
    * JSONObject.put with a null value removes the key instead of storing it. A null id, filename
    * or params is therefore absent from the result, not written as JSON null.
    */
   public final JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put("id", this.id);
      json.put("filename", this.filename);
      json.put("params", this.params);
      return json;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DataUploadJob(id=");
      builder.append(this.id);
      builder.append(", filename=");
      builder.append(this.filename);
      builder.append(", params=");
      builder.append(this.params);
      builder.append(")");
      return builder.toString();
   }
}
