/*
 * Declares an empty type with no fields or methods of its own.
 */
package io.yoyo.community.entity;

public class ProductEntity {
}
