/*
 * Empty final class with no fields or methods declared.
 */
package com.nordemex.training;

public final class AppConstants {
}
