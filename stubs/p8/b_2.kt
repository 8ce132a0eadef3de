/*
 * Stand-in for the shrinker's name of gson's SerializedName annotation (served by gson): the same
 * annotation under the short name, so gson reads the annotated fields under their JSON keys.
 */
package p8

typealias b_2 = com.google.gson.annotations.SerializedName
