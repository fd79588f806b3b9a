/*
 * The three outcomes a transcoding run can end with: succeeded, failed or canceled.
 */
package com.linecorp.line.media.picker.controller;

enum TransCodingResult {
    Succeed,
    Failed,
    Canceled
}
