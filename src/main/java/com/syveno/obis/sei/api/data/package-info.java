/**
 * puts this package's types in the given XML namespace, with qualified element names.
 */
@XmlSchema(elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://api.sei.obis.syveno.com/data")
package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
