/*
 * Immutable value pairing a sticker's package id and sticker id with its index in an originating
 * list and a request object. Equality, hashing and the text form all cover the same four fields,
 * so equal instances hash alike.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import kotlin.jvm.internal.Intrinsics;

public final class LineStickerItemRequest {
   private final long packageId;
   private final String stickerId;
   private final int indexOfOriginList;
   private final f.d.j.a.a glideStickerRequest;

   public LineStickerItemRequest(long packageId, String stickerId, int indexOfOriginList, f.d.j.a.a glideStickerRequest) {
      super();
      this.packageId = packageId;
      this.stickerId = stickerId;
      this.indexOfOriginList = indexOfOriginList;
      this.glideStickerRequest = glideStickerRequest;
   }

   public final f.d.j.a.a getGlideStickerRequest() {
      return this.glideStickerRequest;
   }

   public final int getIndexOfOriginList() {
      return this.indexOfOriginList;
   }

   public final long getPackageId() {
      return this.packageId;
   }

   public final String getStickerId() {
      return this.stickerId;
   }

   @Override
   public boolean equals(Object other) {
      // A reference to the same object returns true without comparing fields; null or any other
      // type fails the instanceof check and returns false.
      if (this != other) {
         if (other instanceof com.linecorp.line.media.picker.fragment.sticker.model.LineStickerItemRequest) {
            com.linecorp.line.media.picker.fragment.sticker.model.LineStickerItemRequest request = (com.linecorp.line.media.picker.fragment.sticker.model.LineStickerItemRequest)other;
            // Intrinsics.areEqual treats two nulls as equal, so a null stickerId or request
            // matches only another null.
            if (this.packageId != request.packageId || !Intrinsics.areEqual(this.stickerId, request.stickerId) || this.indexOfOriginList != request.indexOfOriginList || !Intrinsics.areEqual(this.glideStickerRequest, request.glideStickerRequest)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Fields combine in declaration order with multiplier 31, with a null field adding 0. For
      // example, packageId 1, null stickerId, index 2 and null request give ((1*31+0)*31+2)*31+0 =
      // 29853.
      int packageHash = Long.hashCode(this.packageId);
      String id = this.stickerId;
      // Reused for both nullable fields, first stickerId and then the request.
      int fieldHash;
      if (id != null) {
         fieldHash = id.hashCode();
      } else {
         fieldHash = 0;
      }

      int result = (packageHash * 31 + fieldHash) * 31 + this.indexOfOriginList;
      f.d.j.a.a request = this.glideStickerRequest;
      if (request != null) {
         fieldHash = request.hashCode();
      } else {
         fieldHash = 0;
      }

      return result * 31 + fieldHash;
   }

   @Override
   public String toString() {
      return "LineStickerItemRequest(packageId=" + this.packageId + ", stickerId=" + this.stickerId + ", indexOfOriginList=" + this.indexOfOriginList + ", glideStickerRequest=" + this.glideStickerRequest + ")";
   }
}
