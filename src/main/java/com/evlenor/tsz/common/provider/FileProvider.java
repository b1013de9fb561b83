/*
 * Subclasses the AndroidX FileProvider without adding any behaviour.
 */
package com.evlenor.tsz.common.provider;

public class FileProvider extends androidx.core.content.FileProvider {
}
