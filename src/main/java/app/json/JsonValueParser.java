/*
 * Has one method, so each value kind can supply its own parser; a failed read surfaces as
 * JsonReadException.
 */
package app.json;

import jsonreader.JsonReadException;
import jsonreader.JsonTokenReader;

/**
 * Reads one value from a JSON token reader; lengths in it are multiplied by scale.
 */
public interface JsonValueParser {
    Object parse(JsonTokenReader reader, float scale) throws JsonReadException;
}
