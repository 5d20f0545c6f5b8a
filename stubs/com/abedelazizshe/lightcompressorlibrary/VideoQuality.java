// Stand-in for LightCompressor's VideoQuality (video compressor library not served here).
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }
