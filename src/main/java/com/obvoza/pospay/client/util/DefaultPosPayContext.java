/*
 * Holds a merchant id, a terminal id and an install directory, and derives from them a
 * per-terminal home directory, an id label and `$(name)` placeholder substitution. The setters may
 * run at any time. getHome, getId and prepareString read the current field values on each call, so
 * no call order is required.
 */
package com.obvoza.pospay.client.util;

import java.io.File;

public class DefaultPosPayContext implements PosPayContext {
	private int merchantId;
	private int terminalId;
	private File installHome;

	public DefaultPosPayContext() {
	}

	public DefaultPosPayContext(File installHome) {
		setInstallHome(installHome);
	}
	
	public DefaultPosPayContext(int merchantId, int terminalId) {
		setMerchantId(merchantId);
		setTerminalId(terminalId);
	}

	public DefaultPosPayContext(int merchantId, int terminalId, File installHome) {
		setMerchantId(merchantId);
		setTerminalId(terminalId);
		setInstallHome(installHome);
	}

	@Override
	public int getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}
	@Override
	public int getTerminalId() {
		return terminalId;
	}
	public void setTerminalId(int terminalId) {
		this.terminalId = terminalId;
	}
	public void setInstallHome(File installHome) {
		this.installHome = installHome;
	}
	@Override
	public File getInstallHome() {
		return installHome;
	}

	@Override
	public File getHome() {
		// With installHome /opt/pos, merchant 12 and terminal 3 this yields /opt/pos/mm_12_3. A
		// null installHome makes the result the relative path mm_12_3.
		return new File(installHome, "mm" + "_" + getMerchantId() + "_" + getTerminalId());
	}

	@Override
	public String getId() {
		// For merchant 12 and terminal 3 this returns [12-3].
		return "[" + getMerchantId() + "-" + getTerminalId() + "]";
	}
	
	@Override
	public String prepareString(String s) {
		s = s.replaceAll("\\$\\(merchantId\\)", escape(String.valueOf(getMerchantId())));
		s = s.replaceAll("\\$\\(terminalId\\)", escape(String.valueOf(getTerminalId())));
		s = s.replaceAll("\\$\\(home\\)", escape(String.valueOf(getHome())));
		s = s.replaceAll("\\$\\(installHome\\)", escape(String.valueOf(getInstallHome())));
		return s;
	}

	/**
	 * replaceAll reads a backslash in its replacement text as an escape, so backslashes are turned
	 * into forward slashes first, for example C:\pos becomes C:/pos.
	 */
	private String escape(String s) {
		if(s.indexOf('\\') == -1) {
			return s;
		} else {
			return s.replaceAll("\\\\","/");
		}
	}
}
