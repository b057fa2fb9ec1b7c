/*
 * Adds to BaseModel one InstructionData whose title and content start as empty strings.
 */
package com.lc.dxalg.entity;

public class VipCardInstructionResult extends BaseModel {
    public InstructionData data;

    public class InstructionData{
        public String title = "";
        public String content = "";
    }
}
