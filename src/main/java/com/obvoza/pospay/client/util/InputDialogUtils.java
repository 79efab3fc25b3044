/*
 * Converts a JSON description of an input dialog into a pretty-printed XML InputRequest document.
 * The public toXML reads only the keys it knows into a JDOM element tree in a fixed child order:
 * Id, then Text if present, then InputChoices, then Inputs, then Optional. The private overload
 * then wraps that root in a Document and writes it to a string. Other keys in the JSON are
 * ignored.
 */
package com.obvoza.pospay.client.util;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import net.sf.json.JSONObject;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InputDialogUtils {
    static final Logger LOG = LoggerFactory.getLogger(InputDialogUtils.class);

    @SuppressWarnings("unchecked")
    public String toXML(JSONObject inputDialog) {
        LOG.debug("Converting " + inputDialog + " to xml");
        Element root = new Element("InputRequest");
        
        root.addContent(new Element("Id").setText(inputDialog.getString("dialogId")));
        if(inputDialog.has("dialogText")) {
            root.addContent(new Element("Text").setText(inputDialog.getString("dialogText")));
        }
        if(inputDialog.has("selectionList")) {
            Element inputChoices = new Element("InputChoices");
            root.addContent(inputChoices);
            JSONObject selectionList = inputDialog.getJSONObject("selectionList");
            // multipleSelection is required whenever selectionList exists. Each selection item
            // must carry inputId and returnValue.
            inputChoices.addContent(
                new Element("MultipleChoice").setText(Boolean.toString(selectionList.getBoolean("multipleSelection"))));
            for(JSONObject selectionItem : (List<JSONObject>)selectionList.getJSONArray("selectionItems")) {
                Element id = new Element("Id").setText(selectionItem.getString("inputId"));
                Element value = new Element("Value").setText(selectionItem.getString("returnValue"));
                String textString = null;
                if(selectionItem.has("text")) {
                    textString = selectionItem.getString("text");
                }
                // When an item has no text, textString stays null, so the Text element is still
                // added, just with no text content.
                Element text = new Element("Text").setText(textString);
                // Children are attached in the order Id, Text, Value, which differs from the order
                // they were built in.
                inputChoices.addContent(new Element("InputChoice").addContent(id).addContent(text).addContent(value));
            }
        }
        if(inputDialog.has("textInputs")) {
            Element inputs = new Element("Inputs");
            root.addContent(inputs);
            for(JSONObject textInput : (List<JSONObject>)inputDialog.getJSONArray("textInputs")) {
                Element id = new Element("Id").setText(textInput.getString("inputId"));
                Element type = new Element("Type").setText(textInput.getString("type"));
                String textString = null;
                if(textInput.has("text")) {
                    textString = textInput.getString("text");
                }
                Element text = new Element("Text").setText(textString);
                // Length limits that are not given are written as 0, so MinLength and MaxLength
                // always appear.
                int minLen = 0;
                if(textInput.has("minLength")) {
                    minLen = textInput.getInt("minLength");
                }
                Element minLength = new Element("MinLength").setText(Integer.toString(minLen));
                int maxLen = 0;
                if(textInput.has("maxLength")) {
                    maxLen = textInput.getInt("maxLength");
                }
                Element maxLength = new Element("MaxLength").setText(Integer.toString(maxLen));
                // Children are attached in the order Id, Text, Type, MinLength, MaxLength.
                inputs.addContent(new Element("Input").addContent(id).addContent(text).addContent(type)
                                      .addContent(minLength).addContent(maxLength));
            }
        }
        root.addContent(new Element("Optional").setText(Boolean.toString(inputDialog.getBoolean("optional"))));
        return toXML(root);
    }

    private String toXML(Element element) {
        Document document = new Document(element);
        StringWriter writer = new StringWriter();
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        try {
            outputter.output(document, writer);
        } catch(IOException e) {
            // output declares the checked IOException, which is rethrown unchecked so that toXML
            // needs no throws clause.
            throw new RuntimeException(e);
        }
        return writer.toString();
    }
}
