/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.example.kitchen;

public final class R$color {
}
